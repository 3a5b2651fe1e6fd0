/*
 * Presents the loan-status choices as a bottom sheet over the registry screen. The host activity
 * must implement `LoanRegistryFilterBottomSheetInterface`. The currently active filter is read
 * from the "current_filter" argument. The adapter receives both the host callback and this sheet,
 * which lets a selection reach the activity's `updateFilter` and close the sheet through
 * `dismissBottomSheet`.
 */
package com.calvodex.assetexplorer.loanasset.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.LoanRegistryFilterBottomSheetBinding
import com.calvodex.assetexplorer.loanasset.adapter.LoanRegistryFilterAdapter
import com.calvodex.assetexplorer.loanasset.interfaces.LoanRegistryFilterInterface

class LoanRegistryFilterBottomSheet : BaseBottomSheetDialogFragment(), LoanRegistryFilterInterface {
    private lateinit var loanRegistryFilterInterface: LoanRegistryFilterBottomSheetInterface
    private var currentFilter = ""
    private lateinit var viewBinding: LoanRegistryFilterBottomSheetBinding

    interface LoanRegistryFilterBottomSheetInterface {
        fun updateFilter(filterType: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host context that does not implement the interface makes this cast throw a
        // ClassCastException when the sheet attaches.
        loanRegistryFilterInterface = context as LoanRegistryFilterBottomSheetInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is missing, calling `toString` on the null result produces the text
        // "null", not an empty string.
        currentFilter = arguments?.getString("current_filter").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.loan_registry_filter_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view inflated in `onCreateView` is bound here, so `viewBinding` is only usable after
        // this point.
        viewBinding = LoanRegistryFilterBottomSheetBinding.bind(view);
        // The adapter gets the activity callback and this sheet separately. Applying a filter and
        // dismissing the sheet are therefore two distinct calls.
        val loanRegistryFilterAdapter = LoanRegistryFilterAdapter(
            requireContext(),
            currentFilter,
            loanRegistryFilterInterface,
            this
        )
        viewBinding.filterListView.adapter = loanRegistryFilterAdapter
        viewBinding.filterListView.layoutManager = LinearLayoutManager(context)
    }

    override fun dismissBottomSheet() {
        dismiss()
    }
}
