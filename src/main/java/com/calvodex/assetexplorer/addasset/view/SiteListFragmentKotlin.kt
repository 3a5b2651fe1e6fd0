/*
 * Shows a bottom sheet that lists sites, filters them as the user types and passes the tapped site
 * to a callback before closing. newInstance stores the sites, the selected-site value and the
 * callback in companion fields, which every instance shares. onViewCreated hands these to the
 * adapter, and onDismiss resets them. Each text change shows the progress bar and pushes the query
 * into the presenter's publishSubject. The ISiteList methods below then update the view:
 * updateSiteListAdapter replaces the shared list, and dismissProgress shows the list again.
 */
package com.calvodex.assetexplorer.addasset.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.SiteListAdapterKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.presenter.SiteListPresenter
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssosiateToAssetSelectionBinding
import java.util.ArrayList

class SiteListFragmentKotlin : BaseBottomSheetDialogFragment(), ISiteList {

    companion object {
        /**
         * Companion state outlives any single sheet, so a later newInstance call replaces what an
         * open sheet reads.
         */
        private var sites: ArrayList<SiteKotlin> = arrayListOf()
        private lateinit var selectedSite: String
        private var onSiteItemSelected: IOnSiteItemSelectedKotlin? = null
        fun newInstance(sites: ArrayList<SiteKotlin>, selectedSite: String, onSiteItemSelected: IOnSiteItemSelectedKotlin?): SiteListFragmentKotlin {
            this.sites = sites
            this.selectedSite = selectedSite
            this.onSiteItemSelected = onSiteItemSelected
            return SiteListFragmentKotlin()
        }
    }

    /**
     * Built lazily, on the first text change in afterTextChanged.
     */
    private val siteListPresenter : SiteListPresenter by lazy {
        SiteListPresenter(this, this)
    }

    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    private var adapter: SiteListAdapterKotlin? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dialog_assosiate_to_asset_selection, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The field holds the same list object that was passed to newInstance, so clearing it also
        // empties the caller's list.
        sites.clear()
        selectedSite = "-2"
        onSiteItemSelected = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogAssosiateToAssetSelectionBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewBinding.tvFragmentTitle.setText(R.string.add_asset_select_site_bottom_sheet_title)
        adapter = SiteListAdapterKotlin(requireNotNull(activity), sites, selectedSite)
        viewBinding.lvList.adapter = adapter
        viewBinding.lvList.setOnItemClickListener { _, _, _, _ ->
            onSiteItemSelected?.selectedSiteItem(sites[viewBinding.lvList.checkedItemPosition])
            dismiss()
        }
        viewBinding.etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Hides the list and the no-matches text before the query is published, so stale
                // rows are not shown while results are pending.
                showProgress()
                siteListPresenter.publishSubject.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.lvList.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
    }

    override fun updateSiteListAdapter(siteList: ArrayList<SiteKotlin>) {
        // Replaces the contents in place, keeping the same list object that the adapter and the
        // click handler use.
        sites.clear()
        sites.addAll(siteList)
        // An empty result shows the no-matches text. Otherwise that text is hidden.
        if(sites.isEmpty()) {
            viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
            viewBinding.tvNoMatchesFound.setText(R.string.no_matches_found)
        } else viewBinding.tvNoMatchesFound.visibility = View.GONE
        adapter?.setListItem(sites)
    }

    override fun showSnackBar(message: String) {
        // Messages reuse the no-matches text view rather than showing a snackbar.
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }

    override fun dismissProgress() {
        viewBinding.lvList.visibility = View.VISIBLE
        // isShown is true only when the bar and all its ancestors are visible.
        if(viewBinding.pbAssociateToAsset.isShown)
            viewBinding.pbAssociateToAsset.visibility = View.GONE
    }
}
