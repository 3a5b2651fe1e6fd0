/*
 * Shows a bottom sheet offering two asset filters, all assets and disposed assets, and highlights
 * the one currently selected. It reuses the associated-to dialog layout and relabels its title and
 * two rows. A tap on a row is reported through the IAssociatedTo callback's first-item or
 * second-item method, and then the sheet closes. Turning that choice into a filter is left to the
 * callback's implementer.
 */
package com.calvodex.assetexplorer.allasset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssociatedToBinding
import com.calvodex.assetexplorer.editasset.view.IAssociatedTo

/**
 * selectedItem is compared with the ASSET_FILTER ordinals; any other value leaves both rows in
 * their layout defaults.
 */
class AssetFilterBottomSheetFragment(private val iAssociatedTo: IAssociatedTo, val selectedItem: Int):BaseBottomSheetDialogFragment(
) {

    private lateinit var viewBinding: FragmentDialogAssociatedToBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_dialog_associated_to, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding wraps the view inflated in onCreateView, so it is only usable from this
        // point on.
        viewBinding = FragmentDialogAssociatedToBinding.bind(view)

        viewBinding.tvFragmentTitle.text = requireContext().getText(R.string.search_asset_filter_type)
        viewBinding.tvFirstItem.text = requireContext().getString(R.string.all_assets)
        viewBinding.tvSecondItem.text = requireContext().getString(R.string.disposed_assets)

        // The selected row gets the primary colour and a visible check mark, while the other row
        // gets the surface colour and has its check mark hidden.
        if (selectedItem == AssetApplication.ASSET_FILTER.ALL_ASSETS.ordinal) {
            viewBinding.tvFirstItem.setTextColor(fetchPrimaryColor())
            viewBinding.tvSecondItem.setTextColor(fetchSurfaceColor())
            viewBinding.ivFirstItemSelected.visibility = View.VISIBLE
            viewBinding.ivSecondItemSelected.visibility = View.GONE
        } else if (selectedItem == AssetApplication.ASSET_FILTER.DISPOSED_ASSETS.ordinal) {
            viewBinding.tvFirstItem.setTextColor(fetchSurfaceColor())
            viewBinding.tvSecondItem.setTextColor(fetchPrimaryColor())
            viewBinding.ivSecondItemSelected.visibility = View.VISIBLE
            viewBinding.ivFirstItemSelected.visibility = View.GONE
        }
        // The callback runs before the sheet is dismissed.
        viewBinding.layFirstItem.setOnClickListener {
            iAssociatedTo.selectedFirstItem()
            dismiss()
        }
        viewBinding.laySecondItem.setOnClickListener {
            iAssociatedTo.selectedSecondItem()
            dismiss()
        }

    }

}
