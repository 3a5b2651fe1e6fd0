/*
 * Shows a bottom sheet with two choices, marks the one matching selectedItem, and reports a tap on
 * either choice to iAssociatedTo before closing itself.
 */
package com.calvodex.assetexplorer.editasset.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssociatedToBinding

class AssociatedToFragment(
    private val iAssociatedTo: IAssociatedTo,
    private val selectedItem: String
) : BaseBottomSheetDialogFragment() {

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
        viewBinding = FragmentDialogAssociatedToBinding.bind(view)

        // selectedItem is compared against the two localized labels, and a value equal to neither
        // leaves both rows as the layout defines them.
        if (selectedItem == getString(R.string.associated_to_user_department)) {
            // The chosen row gets the primary colour and a visible check icon, the other gets the
            // surface colour and a hidden icon, and the else branch mirrors this.
            viewBinding.tvFirstItem.setTextColor(fetchPrimaryColor())
            viewBinding.tvSecondItem.setTextColor(fetchSurfaceColor())
            viewBinding.ivFirstItemSelected.visibility = View.VISIBLE
            viewBinding.ivSecondItemSelected.visibility = View.GONE
        } else if (selectedItem == getString(R.string.associated_to_asset)) {
            viewBinding.tvFirstItem.setTextColor(fetchSurfaceColor())
            viewBinding.tvSecondItem.setTextColor(fetchPrimaryColor())
            viewBinding.ivSecondItemSelected.visibility = View.VISIBLE
            viewBinding.ivFirstItemSelected.visibility = View.GONE
        }
        // The callback carries no value, so the caller tells the choices apart only by which
        // method fires; first matches the user-department label above.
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
