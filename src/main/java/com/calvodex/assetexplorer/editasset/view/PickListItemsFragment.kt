/*
 * Shows a bottom sheet that lists pick-list strings with one entry preselected, reports the tapped
 * string together with the field name to the caller's callback, and then closes. All inputs arrive
 * through the constructor and are read in onViewCreated, which binds the inflated layout, extends
 * the list and attaches the adapter and the click handler.
 */
package com.calvodex.assetexplorer.editasset.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogSingleSelectionBinding
import com.calvodex.assetexplorer.editasset.adapter.PickListAdapter

class PickListItemsFragment(private val pickListItems: ArrayList<String>, private val selectedItem: Int, private val field: String, private val iOnPickListItemSelected: IOnPickListItemSelected) : BaseBottomSheetDialogFragment() {

    private lateinit var viewBinding: FragmentDialogSingleSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogSingleSelectionBinding.bind(view)
        viewBinding.tvTitle.text = getString(R.string.select_pick_list_bottom_sheet_title)
        // The double-bang assumes the dialog already exists when the view is created; a tap
        // outside the sheet cancels it without any callback.
        dialog!!.setCanceledOnTouchOutside(true)
        // The extra localized entry goes at the end of the same list object the caller passed, so
        // with three items it lands at index 3.
        pickListItems.add(getString(R.string.select_for_pick_list))
        val adapter = PickListAdapter(requireActivity(), pickListItems, selectedItem)
        viewBinding.listview.adapter = adapter
        // The position indexes pickListItems directly because the adapter was built from that same
        // list, including the appended entry.
        viewBinding.listview.setOnItemClickListener { _, _, position, _ ->
            iOnPickListItemSelected.onPickListItemSelected(pickListItems[position], field)
            dismiss()
        }
    }

}
