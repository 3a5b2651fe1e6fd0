/*
 * Shows a bottom-sheet list of vendors and reports the chosen row index back through
 * IOnVendorSelected, then closes. A "select" placeholder with id "-1" is put at the top of the
 * caller's own vendor list before the adapter is built. As a result, reported positions count that
 * placeholder as row 0.
 */
package com.calvodex.assetexplorer.editasset.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogSingleSelectionBinding
import com.calvodex.assetexplorer.editasset.adapter.VendorListAdapter
import com.calvodex.assetexplorer.editasset.model.Vendor

class VendorFragment(
    private val vendors: ArrayList<Vendor>,
    private val selectedVendor: Int,
    private val iOnVendorSelected: IOnVendorSelected //add Interface to getback details to source from fragment
) : BaseBottomSheetDialogFragment() {

    private lateinit var viewBinding : FragmentDialogSingleSelectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogSingleSelectionBinding.bind(view)
        viewBinding.tvTitle.text = getString(R.string.select_vendor_bottom_sheet_title)
        // Uses `!!`, so this throws if the fragment has no dialog.
        dialog!!.setCanceledOnTouchOutside(true)

        // Mutates the caller's list, and each run of onViewCreated inserts another placeholder at
        // index 0.
        vendors.add(0, Vendor(name = getString(R.string.select_for_pick_list), id = "-1"))
        val adapter = VendorListAdapter(requireActivity() , vendors , selectedVendor)
        viewBinding.listview.adapter = adapter
        viewBinding.listview.setOnItemClickListener { parent, view, position, id ->
            iOnVendorSelected.onVendorItemSelected(viewBinding.listview.checkedItemPosition)
            dismiss()

        }
    }
}
