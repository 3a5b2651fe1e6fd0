/*
 * Shows a bottom sheet listing assets to pick from, with a search box that sends typed text to
 * AssociatedToAssetPresenter and gets results back through the IAssociatedToAsset methods below.
 * The constructor's assets list is the list the click handler indexes into, so each refresh
 * refills it to match the adapter. A pick-list placeholder entry with an empty id is appended at
 * the end, both on first display and on every refresh.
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
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssosiateToAssetSelectionBinding
import com.calvodex.assetexplorer.editasset.adapter.AssetsListAdapter
import com.calvodex.assetexplorer.editasset.presenter.AssociatedToAssetPresenter

class AssetsFragment(
    private val assets: ArrayList<AssetDataKotlin>,
    private val iOnAssetSelected: IOnAssetSelected,
    private val selectedAsset: String
) : BaseBottomSheetDialogFragment(), IAssociatedToAsset {

    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    lateinit var adapter: AssetsListAdapter
    lateinit var associatedToAssetPresenter: AssociatedToAssetPresenter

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
        // The fragment is passed for both constructor parameters, and the search listener below
        // reads this presenter, so it must be set before any text change.
        this.associatedToAssetPresenter = AssociatedToAssetPresenter(this, this)
        dialog!!.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        viewBinding.tvFragmentTitle.text = getString(R.string.select_asset_bottom_sheet_title)
        dialog!!.setCanceledOnTouchOutside(true)
        // This appends the placeholder to the caller's own list, so three assets become four with
        // the placeholder at index 3.
        assets.add(AssetDataKotlin("", getString(R.string.select_for_pick_list), null))
        adapter = AssetsListAdapter(requireActivity(), assets, selectedAsset)
        viewBinding.lvList.adapter = adapter
        // The row comes from the list's checked position, not the position argument, and is looked
        // up in assets, so assets must keep the adapter's order.
        viewBinding.lvList.setOnItemClickListener { _, _, _, _ ->
            iOnAssetSelected.onAssetSelected(assets[viewBinding.lvList.checkedItemPosition])
            dismiss()
        }
        viewBinding.etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                // Every change, including clearing the field, hides the list and pushes the whole
                // current text to the presenter.
                showProgress()
                associatedToAssetPresenter.publishSubject.onNext(editable.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
    }

    override fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
        viewBinding.lvList.visibility = View.GONE
    }

    /**
     * The no-matches text is left alone, so a message set by showSnackBar stays visible alongside
     * the list.
     */
    override fun dismissProgress() {
        if (viewBinding.pbAssociateToAsset.isShown) viewBinding.pbAssociateToAsset.visibility =
            View.GONE
        viewBinding.lvList.visibility = View.VISIBLE
    }

    override fun updateAssetListAdapter(assetList: ArrayList<AssetDataKotlin>) {
        assets.clear()
        // The placeholder is appended to the incoming list itself before the adapter and assets
        // take its contents, so both end with the same entries in the same order.
        assetList.add(AssetDataKotlin("", getString(R.string.select_for_pick_list), null))
        adapter.setListItem(assetList)
        assets.addAll(assetList)
    }

    /**
     * The message is shown in the inline no-matches text, not in a snackbar.
     */
    override fun showSnackBar(message: String) {
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }

}
