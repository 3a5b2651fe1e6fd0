/*
 * Shows a searchable list of sites in a bottom sheet and hands the tapped site back to the hosting
 * activity. The starting list and the selected id come from the fragment arguments. Each keystroke
 * in the search field asks SiteListPresenter for matches, which arrive through updateSiteList and
 * replace both the list contents and the adapter. A tap reports siteList[position] through
 * SiteListBottomSheetInterface and dismisses the sheet.
 */
package com.calvodex.assetexplorer.addloanasset.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.SiteListAdapterKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addloanasset.interfaces.SiteListInterface
import com.calvodex.assetexplorer.addloanasset.presenter.SiteListPresenter
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.SitelistBottomSheetBinding

class SiteListBottomSheet : BaseBottomSheetDialogFragment(),
    SiteListInterface {
    /**
     * The hosting activity must implement this; setSite receives the site tapped in the list.
     */
    interface SiteListBottomSheetInterface {
        fun setSite(site: SiteKotlin?)
    }

    private lateinit var viewBinding: SitelistBottomSheetBinding
    private lateinit var siteListInterface: SiteListBottomSheetInterface
    private lateinit var siteList: java.util.ArrayList<SiteKotlin>
    private var selectedId = -2
    private var currentSite = ""
    private lateinit var siteListAdapter: SiteListAdapterKotlin
    /**
     * Built on first use, so requireContext needs the fragment attached at that moment; the first
     * keystroke or onDestroy creates it.
     */
    private val siteListPresenter: SiteListPresenter by lazy { SiteListPresenter(requireContext(), this) }
    override fun onAttach(context: Context) {
        // The host context is cast directly, so a host that does not implement
        // SiteListBottomSheetInterface throws ClassCastException on attach.
        siteListInterface = context as SiteListBottomSheetInterface
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // site_list and site must be present, or creation fails on the cast or the !!. A missing
        // selected_site_id reads as 0 from getInt.
        siteList = arguments?.getSerializable("site_list") as java.util.ArrayList<SiteKotlin>
        currentSite = arguments?.getString("site")!!
        selectedId = arguments?.getInt("selected_site_id")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sitelist_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = SitelistBottomSheetBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(true)
        ButterKnife.bind(this, view)
        viewBinding.tvFragmentTitle.setText(R.string.add_asset_select_site_bottom_sheet_title)
        viewBinding.siteSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                siteListPresenter.getSitesOnSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The adapter wraps the same siteList instance that the click handler indexes, so a row
        // position maps straight to a site.
        siteListAdapter = SiteListAdapterKotlin(requireActivity(), siteList, selectedId.toString())
        viewBinding.lvList.setAdapter(siteListAdapter)
        // Positions index siteList directly, and updateSiteList keeps that list in step with the
        // adapter's rows.
        viewBinding.lvList.setOnItemClickListener { parent, view, position, id ->
            siteListInterface.setSite(siteList[position])
            dismiss()
        }
    }

    override fun updateSiteList(siteSearchList: java.util.ArrayList<SiteKotlin>) {
        // Clears and refills the existing list instead of replacing the reference, so
        // siteList[position] still matches what the new adapter shows.
        siteList.clear()
        siteList.addAll(siteSearchList as java.util.ArrayList<SiteKotlin>)
        siteListAdapter = SiteListAdapterKotlin(requireActivity(), siteList, selectedId.toString())
        viewBinding.lvList.setAdapter(siteListAdapter)
    }

    override fun failureMessage(message: String) {
        showToast(requireContext(), message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter dispose what it holds when the fragment is destroyed. Because the
        // presenter is lazy, this also creates it if no search ever ran.
        siteListPresenter.disposeDisposable()
    }
}
