/*
 * A search sheet that sends each edit of the search field to the presenter's publishSubject after
 * hiding the list behind a progress bar. The presenter answers through
 * updateDepartmentListAdapter, dismissProgress or showSnackBar. A tap reports one department to
 * iOnDepartmentSelected and closes the sheet. The binding and the presenter are created in
 * onViewCreated, so none of these callbacks may run before it.
 */
package com.calvodex.assetexplorer.editasset.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssosiateToAssetSelectionBinding
import com.calvodex.assetexplorer.editasset.adapter.DepartmentListAdapter
import com.calvodex.assetexplorer.editasset.presenter.AssociatedToDepartmentPresenter
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

/**
 * Bottom sheet for picking a department, with a name search. The caller's list is refilled in
 * place by each search result, so clicks index the rows on screen.
 */
class DepartmentFragment(
    private val departments: ArrayList<DepartmentKotlin>,
    private val selectedDepartmentId: String,
    private val iOnDepartmentSelected: IOnDepartmentSelected
) : BaseBottomSheetDialogFragment(), IAssociatedToDepartment {

    /**
     * Set in onViewCreated; any callback that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    lateinit var adapter: DepartmentListAdapter
    lateinit var associatedToDepartmentPresenter: AssociatedToDepartmentPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_assosiate_to_asset_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogAssosiateToAssetSelectionBinding.bind(view)
        associatedToDepartmentPresenter = AssociatedToDepartmentPresenter(this, this)
        // Resize rather than pan, so the search field and list stay visible while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewBinding.tvFragmentTitle.text = getString(R.string.select_department_bottom_sheet_title)
        dialog?.setCanceledOnTouchOutside(true)
        adapter = DepartmentListAdapter(requireActivity(), departments, selectedDepartmentId)
        viewBinding.lvList.adapter = adapter
        viewBinding.lvList.setOnItemClickListener { _, _, _, _ ->
            iOnDepartmentSelected.onDepartmentSelected(departments[viewBinding.lvList.checkedItemPosition])
            dismiss()
        }
        viewBinding.etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This also fires when text is deleted, so clearing the field sends an empty query.
            override fun afterTextChanged(s: Editable?) {
                // The list comes back through updateDepartmentListAdapter and dismissProgress.
                showProgress()
                associatedToDepartmentPresenter.publishSubject.onNext(s.toString())
            }
        })
    }

    override fun showProgress() {
        // The no-matches text is hidden so an earlier message does not stay up while a new search
        // runs.
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
        viewBinding.lvList.visibility = View.GONE
    }

    /**
     * tvNoMatchesFound is left alone here; updateDepartmentListAdapter or showSnackBar decides
     * whether it shows.
     */
    override fun dismissProgress() {
        viewBinding.pbAssociateToAsset.visibility = View.GONE
        viewBinding.lvList.visibility = View.VISIBLE
    }

    override fun updateDepartmentListAdapter(departmentList: ArrayList<DepartmentKotlin>) {
        // Refilling the shared list in place keeps the click handler's index in line with the rows
        // the adapter is given.
        departments.clear()
        departments.addAll(departmentList)
        if (departments.isEmpty()) {
            // With no results the list is still made visible by dismissProgress but has no rows,
            // so this text is the only feedback.
            viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
            viewBinding.tvNoMatchesFound.setText(R.string.no_matches_found)
        } else {
            viewBinding.tvNoMatchesFound.visibility = View.GONE
        }
        adapter.setListItem(departments)
    }

    /**
     * Messages appear in the no-matches text view, not in a snackbar.
     */
    override fun showSnackBar(message: String) {
        // Shares the no-matches view, so the next non-empty result hides the message again.
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }
}
