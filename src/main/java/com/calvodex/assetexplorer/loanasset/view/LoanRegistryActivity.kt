/*
 * Shows a paged list of asset loans for one loan status and lets the user switch status, refresh,
 * or open a loan. The presenter is built with this activity for both arguments and owns
 * `currentFilter` and `mIsLoading`. Load results come back through the `LoanInterface` callbacks:
 * `setUpRecyclerView`, `updateLoanResponseUi`, `updateProgress` and `failureMessage`. Filter
 * changes arrive from `LoanRegistryFilterBottomSheet` through `updateFilter`. Returning RESULT_OK
 * from the details screen rebuilds the activity.
 */
package com.calvodex.assetexplorer.loanasset.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityAllLoanAssetsBinding
import com.calvodex.assetexplorer.loanasset.adapter.LoanRegistryAdapter
import com.calvodex.assetexplorer.loanasset.interfaces.LoanInterface
import com.calvodex.assetexplorer.loanasset.interfaces.PaginationScrollListener
import com.calvodex.assetexplorer.loanasset.presenter.LoanRegistryPresenter
import com.calvodex.assetexplorer.loandetails.view.LoanDetailsActivity

class LoanRegistryActivity : BaseActivityKotlin(),
    LoanInterface,
    LoanRegistryFilterBottomSheet.LoanRegistryFilterBottomSheetInterface {

    private lateinit var viewBinding: ActivityAllLoanAssetsBinding

    /**
     * The presenter is created lazily, so the first read of `currentFilter` in `setToolbarTitle`
     * creates it. The scroll listener and the toolbar later read the same instance.
     */
    private val loanRegistryPresenter: LoanRegistryPresenter by lazy {
        LoanRegistryPresenter(this, this)
    }

    companion object {
        private const val LOAN_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAllLoanAssetsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setToolbar()

        // The first page is always requested as (50, 0). Later pages pass itemCount + 50 and
        // itemCount, so after 50 rows the next call is (filter, 100, 50).
        loanRegistryPresenter.getAllAssetLoans(
            loanRegistryPresenter.currentFilter,
            50,
            0
        )

        viewBinding.parentRefreshLayout.setOnRefreshListener {
            loanRegistryPresenter.getAllAssetLoans(
                loanRegistryPresenter.currentFilter,
                50,
                0
            )
            // The spinner is cleared as soon as the request starts, not when it finishes. The
            // presenter can set it again through `setRefeshingState`.
            viewBinding.parentRefreshLayout.isRefreshing = false
        }
    }

    private fun setToolbar() {
        setToolbarTitle()
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow)
        )
    }

    private fun setToolbarTitle() {
        val loanFilter = loanRegistryPresenter.currentFilter
        // Any filter other than exactly "On Loan" or "Expired", including an empty one, falls
        // through to the closed title.
        if (loanFilter == "On Loan") {
            viewBinding.toolbar.title = getString(R.string.loan_filter_on_loan)
        } else if (loanFilter == "Expired") {
            viewBinding.toolbar.title = getString(R.string.loan_filter_expired)
        } else viewBinding.toolbar.title = getString(R.string.loan_filter_closed)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.loan_registry_menu, menu)
        return true
    }

    // Toolbar items click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.loan_registry_filter -> {
                val bottomSheet = LoanRegistryFilterBottomSheet()
                val argumentBundle = Bundle()
                // The active filter is passed under "current_filter", which the bottom sheet reads
                // in its `onCreate`.
                argumentBundle.putString("current_filter", loanRegistryPresenter.currentFilter)
                bottomSheet.arguments = argumentBundle
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
        }
        // True is returned for every item, including ids not matched above.
        return true
    }

    override fun setUpRecyclerView(loanRegistryAdapter: LoanRegistryAdapter) {
        // This layout manager is discarded when the guard below returns early, because the view
        // already has its adapter.
        val layoutManager = LinearLayoutManager(this)
        // The adapter, layout manager and scroll listener are attached only on the first call.
        if (viewBinding.rvLoanAssets.adapter != null) return
        viewBinding.rvLoanAssets.adapter = loanRegistryAdapter
        viewBinding.rvLoanAssets.layoutManager = layoutManager

        viewBinding.rvLoanAssets.addOnScrollListener(
            object : PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() {
                    // With 120 rows loaded, this requests (filter, 170, 120), so the offset always
                    // equals the number of rows already shown.
                    loanRegistryPresenter.getAllAssetLoans(
                        loanRegistryPresenter.currentFilter,
                        loanRegistryAdapter.itemCount + 50,
                        loanRegistryAdapter.itemCount)
                }

                override fun getTotalPageCount(): Int {
                    return loanRegistryPresenter.getTotalPageCount(loanRegistryAdapter.itemCount)
                }

                override fun isLastPage(): Boolean {
                    // Paging stops once the presenter reports no further rows.
                    return !loanRegistryPresenter.hasMoreRows()
                }

                override fun isLoading(): Boolean {
                    // This reads the flag that `updateProgress` writes, so a new page is not
                    // requested while one is still in flight.
                    return loanRegistryPresenter.mIsLoading
                }

            })
    }

    override fun showProgressDialog(message: String) {
        showProgress(message)
    }

    override fun dismissProgressDialog() {
        dismissProgress()
    }

    override fun updateProgress(isLoading: Boolean) {
        // The loading flag is stored before the dialog changes, so the scroll listener sees it
        // immediately.
        loanRegistryPresenter.mIsLoading = isLoading
        if (isLoading) {
            showProgress(getString(R.string.loading_please_wait_message))
        } else {
            dismissProgress()
        }
    }

    override fun failureMessage(message: String) {
        dismissProgress()
        // On failure the list is hidden, and the no-assets text is reused to show the message.
        viewBinding.rvLoanAssets.visibility = View.GONE
        viewBinding.noAssetsText.visibility = View.VISIBLE
        viewBinding.noAssetsText.text = message
    }

    override fun setRefeshingState(isRefreshing: Boolean) {
        viewBinding.parentRefreshLayout.isRefreshing = isRefreshing
    }

    override fun noNetworkError() {
        showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
    }

    override fun updateLoanResponseUi(isEmpty: Boolean) {
        if (isEmpty) {
            viewBinding.rvLoanAssets.visibility = View.GONE
            viewBinding.noAssetsText.visibility = View.VISIBLE
        } else {
            viewBinding.noAssetsText.visibility = View.GONE
            viewBinding.rvLoanAssets.visibility = View.VISIBLE
        }
    }

    override fun redirectToLoanDetail(id: String, customId: String) {
        val intent = Intent(this, LoanDetailsActivity::class.java)
        intent.putExtra("loan_id", id)
        intent.putExtra("custom_loan_id", customId)
        intent.putExtra("current_filter", loanRegistryPresenter.currentFilter)
        // The request code is matched in `onActivityResult` to decide whether to rebuild the
        // screen.
        startActivityForResult(intent, LOAN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // `recreate` runs `onCreate` again with a new lazy presenter, so the first page is
            // fetched afresh.
            recreate()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateFilter(filterType: String) {
        loanRegistryPresenter.currentFilter = filterType
        setToolbarTitle()
        // Switching filter restarts from offset 0. The adapter and scroll listener already
        // attached are kept because of the guard in `setUpRecyclerView`.
        loanRegistryPresenter.getAllAssetLoans(filterType, 50, 0)
    }

    override fun onDestroy() {
        // Pending presenter work is disposed before the activity is torn down.
        loanRegistryPresenter.disposeDisposable()
        super.onDestroy()
    }
}
