/*
 * Shows a bottom-sheet dialog with a single-selection list of filter types, and passes the tapped
 * position to a callback before closing. newInstance stores the preselected filter and callback in
 * companion fields shared by every instance, so it must run before the dialog is shown.
 * onViewCreated reads those fields to build the adapter and click handler, and onDismiss resets
 * them.
 */
package com.calvodex.assetexplorer.searchasset.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogSingleSelectionBinding
import com.calvodex.assetexplorer.searchasset.presenter.FilterAdapterKotlin
import com.calvodex.assetexplorer.searchasset.presenter.IOnFilterItemSelectedKotlin

class FilterListFragmentKotlin : BaseBottomSheetDialogFragment() {

    private lateinit var viewBinding:FragmentDialogSingleSelectionBinding
    
    companion object {

        /**
         * Companion fields outlive any one dialog, so a second dialog sees whatever the last
         * newInstance call or dismissal left here.
         */
        private var context: Context? = null
        private var selectedFilter = 0
        private var iOnFilterItemSelected: IOnFilterItemSelectedKotlin? = null

        fun newInstance(context: Context?, selectedFilter: Int, iOnFilterItemSelected: IOnFilterItemSelectedKotlin?):FilterListFragmentKotlin {
            Companion.context = context
            Companion.selectedFilter = selectedFilter
            Companion.iOnFilterItemSelected = iOnFilterItemSelected
            return FilterListFragmentKotlin()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After dismissal the stored filter is -1 and the callback is null, so taps reach no
        // listener until newInstance runs again.
        selectedFilter = -1
        iOnFilterItemSelected = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogSingleSelectionBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(true)
        viewBinding.tvTitle.setText(R.string.search_asset_filter_type)
        // If the fragment has no activity, the adapter is null and the list shows nothing.
        val policiesAdapter = activity?.let {
            FilterAdapterKotlin(
                it, selectedFilter)
        }
        viewBinding.listview.adapter = policiesAdapter
        viewBinding.listview.setOnItemClickListener { _, _, _, _ ->
            iOnFilterItemSelected?.selectedFilterItem(viewBinding.listview.checkedItemPosition)
            dismiss()
        }
    }
}
