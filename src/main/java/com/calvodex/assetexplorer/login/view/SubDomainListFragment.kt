/*
 * Shows a bottom sheet that lists the domain strings passed in, with selectedDomain handed to the
 * adapter for the initial selection. Tapping a row hides the list, shows a spinner, reports the
 * checked domain to the IOnDomainSelected callback and closes the sheet. dismissProgress brings
 * the list back and hides the spinner.
 */
package com.calvodex.assetexplorer.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.DomainBottomsheetLayoutBinding
import com.calvodex.assetexplorer.login.presenter.DomainAdapterKotlin

/**
 * The list, the preselected value and the callback are held as constructor properties; nothing is
 * read from a Bundle.
 */
class SubDomainListFragment(
    private val domainList: ArrayList<String>,
    private val selectedDomain: String,
    private val onDomainSelected: IOnDomainSelected
) : BaseBottomSheetDialogFragment() {

    private var currentDomain = ""

    private lateinit var viewBinding: DomainBottomsheetLayoutBinding
    private lateinit var domainAdapter: DomainAdapterKotlin

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is only inflated here and is bound in onViewCreated, so viewBinding is usable
        // only after that; calling showProgress or dismissProgress earlier throws on the lateinit.
        return inflater.inflate(R.layout.domain_bottomsheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = DomainBottomsheetLayoutBinding.bind(view)

        domainAdapter = DomainAdapterKotlin(requireActivity(), domainList, selectedDomain)
        viewBinding.lvList.adapter = domainAdapter
        // The click handler runs in a fixed order: show the spinner, pass the list view's checked
        // item to the callback, record the tapped row, then dismiss.
        viewBinding.lvList.setOnItemClickListener { _, _, position, _ ->
            showProgress()
            onDomainSelected.onSubDomainSelected(domainList[viewBinding.lvList.checkedItemPosition])
            currentDomain = domainList[position]
            dismiss()
        }
    }

    private fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.lvList.visibility = View.GONE
        viewBinding.pbLoading.visibility = View.VISIBLE
    }

    override fun dismissProgress() {
        viewBinding.lvList.visibility = View.VISIBLE
        // The spinner is hidden only if it is on screen, but the list is made visible in every
        // case.
        if (viewBinding.pbLoading.isShown)
            viewBinding.pbLoading.visibility = View.GONE
    }

}
