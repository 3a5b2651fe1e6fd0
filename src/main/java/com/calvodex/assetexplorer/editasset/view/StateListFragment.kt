/*
 * Shows a searchable bottom sheet of asset states and hands the chosen state to the caller's
 * callback. Each edit of the search text shows the progress bar and pushes the text into the
 * presenter's publishSubject. The presenter answers through the IStateList methods:
 * updateStateListAdapter refills the list, showSnackBar shows a message and dismissProgress brings
 * the list back. stateList is refilled in place, so the adapter, the click handler and the
 * caller's list all see the current results.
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
import com.calvodex.assetexplorer.editasset.adapter.StateListAdapter
import com.calvodex.assetexplorer.editasset.presenter.StateListPresenter
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

class StateListFragment(private val stateList: ArrayList<AssetStateDataKotlin>, private val selectedState: String, private val iOnStateSelected: IOnStateSelected) : BaseBottomSheetDialogFragment(), IStateList {

    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    lateinit var adapter: StateListAdapter
    lateinit var stateListPresenter: StateListPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_assosiate_to_asset_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogAssosiateToAssetSelectionBinding.bind(view)
        // The presenter must exist before any text change, because afterTextChanged pushes into
        // its publishSubject.
        stateListPresenter = StateListPresenter(this, this)
        // The resize mode shrinks the window when the keyboard opens, so the list stays above it
        // while the user types a search.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewBinding.tvFragmentTitle.text = getString(R.string.select_state_bottom_sheet_title)
        dialog!!.setCanceledOnTouchOutside(true)
        adapter = StateListAdapter(requireActivity(), stateList, selectedState)
        viewBinding.lvList.adapter = adapter
        viewBinding.lvList.setOnItemClickListener { _, _, _, _ ->
            val selectedItemPosition = viewBinding.lvList.checkedItemPosition
            val assetState = this.stateList[selectedItemPosition]
            iOnStateSelected.onStateSelected(assetState)
            dismiss()
        }
        viewBinding.etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The progress bar appears before the text is sent, and the list stays hidden
                // until the presenter calls dismissProgress.
                showProgress()
                stateListPresenter.publishSubject.onNext(s.toString())
            }
        })
    }

    override fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
        viewBinding.lvList.visibility = View.GONE
    }

    override fun updateStateListAdapter(stateList: ArrayList<AssetStateDataKotlin>) {
        // The list is cleared and refilled in place, not replaced, so the adapter and the click
        // handler keep pointing at the same list.
        this.stateList.clear()
        this.stateList.addAll(stateList)
        if (this.stateList.isEmpty()) {
            viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
            viewBinding.tvNoMatchesFound.setText(R.string.no_matches_found)
        } else viewBinding.tvNoMatchesFound.visibility = View.GONE
        adapter.setListItem(this.stateList)
    }

    /**
     * The message goes into the no-matches text view instead of a snackbar, and it stays visible
     * until the next showProgress hides it.
     */
    override fun showSnackBar(message: String) {
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }

    override fun dismissProgress() {
        // The progress bar is hidden only when it is showing, but the list is made visible on
        // every call.
        if (viewBinding.pbAssociateToAsset.isShown) viewBinding.pbAssociateToAsset.visibility = View.GONE
        viewBinding.lvList.visibility = View.VISIBLE
    }

}
