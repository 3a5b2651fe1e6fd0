/*
 * Shows a dialog where the user picks assets for a loan action and returns the picks to the host
 * activity. When loanType is "Add Loan" it lists loanable assets for the site; for any other type
 * it lists loaned assets. It also offers search, paging in steps of 50 and a horizontal strip of
 * selected items. The lazily built presenter holds the shared state (site, loanType, listType,
 * query, loadingState) and both adapters, and it calls back into this fragment through
 * AssetListBottomSheetInterface. Arguments are read in onCreate before onViewCreated starts the
 * first fetch, so the presenter knows the site and loan type when it loads.
 */
package com.calvodex.assetexplorer.addloanasset.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.adapter.AssetListBottomSheetAdapter
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetListBottomSheetInterface
import com.calvodex.assetexplorer.addloanasset.presenter.AssetListBottomPresenter
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.AssetListBottomSheetBinding
import com.calvodex.assetexplorer.loanasset.interfaces.PaginationScrollListener
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class AssetListLoanBottomSheet : DialogFragment(), AssetListBottomSheetInterface {

    /**
     * Built on first access with requireContext(), so nothing may touch it before the fragment is
     * attached; onCreate is its first use.
     */
    val assetListBottomSheetPresenter: AssetListBottomPresenter by lazy {
        AssetListBottomPresenter(requireContext(), this)
    }
    private lateinit var assetListInterface: AssetListInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AssetListInterface; any other host throws ClassCastException
        // here, before the dialog shows.
        assetListInterface = context as AssetListInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.arguments != null) {
            // Items passed in under "selected_list" go into the adapter's selection, so they show
            // as already chosen when the list loads.
            val selectedList = this.arguments!!.getSerializable("selected_list")
            selectedList?.let {
                assetListBottomSheetPresenter.assetListBottomSheetAdapter
                    .selectedAssetList
                    .addAll(selectedList as ArrayList<AssetKotlin>)
            }
        }
        assetListBottomSheetPresenter.site = this.arguments?.getString("site").toString()
        assetListBottomSheetPresenter.loanType =
            this.arguments?.getString("loan_type").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.asset_list_bottom_sheet, container, false)
    }

    /**
     * Runs after onViewCreated, so viewBinding is ready when the preselected items are pushed to
     * the strip through the presenter's interface reference, which is this fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        }
        if (assetListBottomSheetPresenter.assetListBottomSheetAdapter
                .selectedAssetList.size > 0
        ) {
            assetListBottomSheetPresenter.assetListBottomSheetInterface
                .setAssetSelectedList(
                    assetListBottomSheetPresenter.assetListBottomSheetAdapter
                        .selectedAssetList
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewBinding is lateinit; any callback that touches it before this line throws.
        viewBinding = AssetListBottomSheetBinding.bind(view)
        viewBinding.backButton.setOnClickListener {
            this.dismiss()
        }
        // Done requires at least one selected asset; with an empty selection it only shows a toast
        // and the dialog stays open.
        viewBinding.done.setOnClickListener {
            if (assetListBottomSheetPresenter.assetListBottomSheetAdapter
                    .selectedAssetList.size > 0
            ) {
                assetListInterface.setSelectedList(
                    assetListBottomSheetPresenter.assetListBottomSheetAdapter
                        .selectedAssetList
                )
                this.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.select_atleast_one_asset),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        viewBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the loaded rows first makes each new search replace the list instead of
                // adding to it.
                assetListBottomSheetPresenter.assetListBottomSheetAdapter
                    .assetList
                    .clear()
                // The query is kept so loadMoreItems can request later pages of the same search.
                assetListBottomSheetPresenter.query = s.toString()
                if (assetListBottomSheetPresenter.loanType == "Add Loan") {
                    // Marking the list as a search sends later page loads to the search call
                    // instead of the full list.
                    assetListBottomSheetPresenter.listType = "search_asset"
                    if (s.isNotEmpty()) {
                        assetListBottomSheetPresenter.getLoanableAssetsOnSearch(
                            assetListBottomSheetPresenter.site,
                            s.toString(),
                            0,
                            50
                        )
                    } else {
                        // An emptied search box still searches, with an empty query, from offset 0
                        // to 50, so the list refills instead of staying blank.
                        assetListBottomSheetPresenter.getLoanableAssetsOnSearch(
                            assetListBottomSheetPresenter.site,
                            "",
                            0,
                            50
                        )
                    }
                } else {
                    assetListBottomSheetPresenter.listType = "search_asset"
                    if (s.isNotEmpty()) {
                        assetListBottomSheetPresenter.getLoanedAssetsSearch(
                            s.toString(),
                            0,
                            50
                        )
                    } else {
                        assetListBottomSheetPresenter.getLoanedAssetsSearch("", 0, 50)
                    }

                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {}
        })
        viewBinding.searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        // The first load runs only after the text listener is attached; clearing or typing in the
        // box later replaces the results.
        fetchAssetsList()
        // The selected strip is shown only when items came in through the arguments.
        if (assetListBottomSheetPresenter.assetListBottomSheetAdapter
                .selectedAssetList.size > 0
        ) {
            viewBinding.selectedListRecyclerView.visibility = View.VISIBLE
        } else {
            viewBinding.selectedListRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Loads the first page (0 to 50) of the full list for the current loan type and marks the list
     * as unsearched for paging.
     */
    private fun fetchAssetsList() {
        if (assetListBottomSheetPresenter.loanType == "Add Loan") {
            assetListBottomSheetPresenter.listType = "asset_list"
            assetListBottomSheetPresenter.loanableAssets(
                assetListBottomSheetPresenter.site,
                0,
                50
            )
        } else {
            assetListBottomSheetPresenter.listType = "asset_list"
            assetListBottomSheetPresenter.getLoanedAssets(0, 50)
        }
    }

    override fun failureMessage(status: String) {
        Toast.makeText(context, status, Toast.LENGTH_SHORT).show()
    }

    /**
     * AssetListBottomSheetInterface callback that attaches the given adapter and the paging scroll
     * listener to the asset list.
     */
    override fun setUpRecyclerView(assetListBottomSheetAdapter: AssetListBottomSheetAdapter) {
        val linearLayoutManager = LinearLayoutManager(context)
        // Once an adapter is set, later calls return here, so the list never gets a second scroll
        // listener.
        if (viewBinding.assetsListView.adapter != null) return
        viewBinding.assetsListView.adapter = assetListBottomSheetAdapter
        viewBinding.assetsListView.layoutManager = linearLayoutManager
        viewBinding.assetsListView.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                // Paging stops when the presenter reports no more rows.
                return assetListBottomSheetPresenter.hasMoreRows().not()
            }

            override fun isLoading(): Boolean {
                // While the presenter is loading, the listener asks for no further page, so
                // requests do not overlap.
                return assetListBottomSheetPresenter.loadingState
            }

            override fun getTotalPageCount(): Int {
                return assetListBottomSheetPresenter.getTotalPageCount(50)
            }

            override fun loadMoreItems() {
                // The next page starts at the number of rows already shown and ends 50 later: with
                // 50 rows loaded, it asks for 50 to 100.
                val assetListCount =
                    assetListBottomSheetPresenter.assetListBottomSheetAdapter.itemCount
                if (assetListBottomSheetPresenter.loanType == "Add Loan") {
                    // For "Add Loan", any listType other than "asset_list" is paged as a search
                    // with the stored query.
                    if (assetListBottomSheetPresenter.listType == "asset_list") {
                        assetListBottomSheetPresenter.loanableAssets(
                            assetListBottomSheetPresenter.site,
                            assetListCount,
                            assetListCount + 50
                        )
                    } else {
                        assetListBottomSheetPresenter.getLoanableAssetsOnSearch(
                            assetListBottomSheetPresenter.site,
                            assetListBottomSheetPresenter.query,
                            assetListCount,
                            assetListCount + 50
                        )
                    }
                } else {
                    // For other loan types, any listType other than "search_asset" is paged as the
                    // full loaned list.
                    if (assetListBottomSheetPresenter.listType == "search_asset") {
                        assetListBottomSheetPresenter.getLoanedAssetsSearch(
                            assetListBottomSheetPresenter.query,
                            assetListCount,
                            assetListCount + 50
                        )
                    } else {
                        assetListBottomSheetPresenter.getLoanedAssets(
                            assetListCount,
                            assetListCount + 50
                        )
                    }
                }
            }
        })
    }

    /**
     * Swaps between the list and the empty-state layout; INVISIBLE keeps the hidden view's space
     * in the layout.
     */
    override fun updateAssetListUi(isEmpty: Boolean) {
        if (isEmpty) {
            viewBinding.assetListNoAssetLayout.visibility = View.VISIBLE
            // Only "Return Loan" gets the return message; every other loan type, "Add Loan"
            // included, gets the site message.
            if (assetListBottomSheetPresenter.loanType == "Return Loan") {
                viewBinding.noAssetMessage.text =
                    getString(R.string.no_assets_for_return)
            } else {
                viewBinding.noAssetMessage.text =
                    getString(R.string.no_assets_for_site_add_loan)
            }
            viewBinding.assetsListView.visibility = View.INVISIBLE
        } else {
            viewBinding.assetListNoAssetLayout.visibility = View.INVISIBLE
            viewBinding.assetsListView.visibility = View.VISIBLE
        }
    }


    /**
     * Sets up the selected strip as a one-row horizontal grid. It scrolls to the item count taken
     * before the new list is applied, then hands the list to the selected-items adapter.
     */
    override fun setAssetSelectedList(list: ArrayList<AssetKotlin>) {
        viewBinding.selectedListRecyclerView.layoutManager =
            StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL)
        viewBinding.selectedListRecyclerView.adapter =
            assetListBottomSheetPresenter.selectedListAdapter
        viewBinding.selectedListRecyclerView.layoutManager?.scrollToPosition(
            assetListBottomSheetPresenter.selectedListAdapter.itemCount
        )
        assetListBottomSheetPresenter.selectedListAdapter.updateList(list)
    }

    /**
     * AssetListBottomSheetInterface callback that shows or hides the selected strip.
     */
    override fun updateSelectionRecyclerViewUI(isVisible: Boolean) {
        if (isVisible) {
            viewBinding.selectedListRecyclerView.visibility = View.VISIBLE
        } else {
            viewBinding.selectedListRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The position must be a valid index in the selection, or removeAt throws. The whole asset
     * list is then redrawn so rows reflect the removal.
     */
    override fun removePositionFromSelectionList(position: Int) {
        assetListBottomSheetPresenter.assetListBottomSheetAdapter
            .selectedAssetList
            .removeAt(position)
        assetListBottomSheetPresenter.assetListBottomSheetAdapter
            .notifyDataSetChanged()
    }

    /**
     * AssetListBottomSheetInterface callback that animates the selected strip to the given
     * position.
     */
    override fun upDateSmoothScroll(position: Int) {
        viewBinding.selectedListRecyclerView.smoothScrollToPosition(position)
    }

    /**
     * AssetListBottomSheetInterface callback that shows the progress bar while the presenter
     * reports loading.
     */
    override fun updateProgress(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.progressBar.visibility = View.VISIBLE
        } else {
            viewBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Requires the hosting activity to be a BaseActivityKotlin; any other activity throws
     * ClassCastException here.
     */
    override fun logoutUser(statusCode: Int) {
        (activity as BaseActivityKotlin).logoutUser(statusCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes cleanup to the presenter when the fragment is destroyed.
        assetListBottomSheetPresenter.disposeDisposable()
    }

    /**
     * Every dialog made by this fragment uses DialogTheme.
     */
    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * Contract the host activity must implement to receive the chosen assets when Done is pressed
     * with a non-empty selection.
     */
    interface AssetListInterface {
        fun setSelectedList(selectedList: ArrayList<AssetKotlin>)
    }

    private lateinit var viewBinding: AssetListBottomSheetBinding

}
