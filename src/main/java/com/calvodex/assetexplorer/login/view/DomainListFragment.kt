/*
 * Shows the domain list in a bottom sheet built on BaseBottomSheetDialogFragment. onCreateView
 * inflates the layout. onViewCreated then binds it, attaches a DomainAdapterKotlin seeded with the
 * given list and selected domain, and installs a click handler. A click hides the list behind a
 * progress bar, hands a domain to the IOnDomainSelected callback and dismisses the sheet. The
 * dismissProgress override brings the list back and hides the spinner.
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
 * Bottom sheet that lists the available domains and reports the one the user picks.
 */
class DomainListFragment(

    private val domainList: ArrayList<String>,
    private val selectedDomain : String,
    private val onDomainSelected: IOnDomainSelected
) : BaseBottomSheetDialogFragment() {

    private lateinit var domainAdapter: DomainAdapterKotlin
    private var currentDomain: String = ""
    private lateinit var viewBinding: DomainBottomsheetLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding must be set here before showProgress or dismissProgress run, because both
        // read it.
        viewBinding = DomainBottomsheetLayoutBinding.bind(view)

        domainAdapter = DomainAdapterKotlin(requireActivity(), domainList, selectedDomain)
        viewBinding.lvList.adapter = domainAdapter
        viewBinding.lvList.setOnItemClickListener { adapterView, view, i, l ->
            showProgress()
            onDomainSelected.onDomainSelected(domainList[viewBinding.lvList.checkedItemPosition])

            currentDomain = domainList[i]
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.domain_bottomsheet_layout, container, false)
    }

    /**
     * Hides the list and the no-matches label as well, so only the spinner is visible while the
     * selection is handled.
     */
    private fun showProgress() {
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.lvList.visibility = View.GONE
        viewBinding.pbLoading.visibility = View.VISIBLE
    }

    override fun dismissProgress() {
        viewBinding.lvList.visibility = View.VISIBLE
        if (viewBinding.pbLoading.isShown) viewBinding.pbLoading.visibility = View.GONE
    }
}
