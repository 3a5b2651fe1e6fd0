/*
 * Shows a paged list of assets whose rows, adapter and loading state are owned by the presenter,
 * which calls back into the view methods here to attach the adapter, toggle the empty view, stop
 * the refresh spinner and report errors. Each fetch passes the filter ordinal held in
 * AssetApplication.instance.assetFilter. The first load runs in onCreate, pull-to-refresh restarts
 * from the first page, and scrolling near the end asks for the next page. Opening an asset starts
 * the details screen with request code 1003, and its edit or delete result is applied to the list
 * in onActivityResult.
 */
package com.calvodex.assetexplorer.allasset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.databinding.ActivityAllAssetBinding
import com.calvodex.assetexplorer.editasset.view.IAssociatedTo
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin

/**
 * This activity is used to display the all assets. It also provide search, set filter operations.
 */
@Suppress("DEPRECATION")
class AllAssetsActivityKotlin : BaseActivityKotlin(), IAllAssetViewKotlin, IAssociatedTo {
    /**
     * Assigned in onCreate before any view access, so the view callbacks must not run before
     * onCreate.
     */
    private lateinit var viewBinding: ActivityAllAssetBinding
    /**
     * Built on first use, which is the initial fetch in onCreate after the binding exists, and
     * this activity is passed in for both arguments.
     */
    internal val allAssetPresenter by lazy { AllAssetsPresenterKotlin(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before setContentView can use its root view.
        viewBinding = ActivityAllAssetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }
        setToolbarTitle()
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        // First load has neither the load-more nor the refresh flag and uses the stored filter.
        allAssetPresenter.getAllAssets(isLoadMore = false, isRefresh = false,
            AssetApplication.instance.assetFilter
        )

        // A pull-to-refresh reloads from the first page with isRefresh set, and
        // hideRefreshProgress later stops the spinner.
        viewBinding.allAssetRefreshLayout.setOnRefreshListener {
            allAssetPresenter.getAllAssets(isLoadMore = false, isRefresh = true,
                AssetApplication.instance.assetFilter)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.all_asset_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val buildNumber = AssetApplication.instance.buildNumber
        // On builds below EDIT_AND_LOAN_FEATURE the filter item is hidden and the superclass is
        // skipped. Both branches return true, so the menu is still shown.
        if (buildNumber.toInt() < BuildVersions.EDIT_AND_LOAN_FEATURE) {
            menu.findItem(R.id.action_set_filter)?.isVisible = false
        } else {
            super.onPrepareOptionsMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_set_filter -> {
                showSetFilterBottomSheet()
                true
            }
            R.id.action_search -> {
                onSearchBtnClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setToolbarTitle() {
        val assetFilter = AssetApplication.instance.assetFilter
        // The stored value is an ordinal, so any value other than ALL_ASSETS gets the disposed
        // title.
        if (assetFilter == AssetApplication.ASSET_FILTER.ALL_ASSETS.ordinal) {
            supportActionBar?.title = getString(R.string.all_assets)
        } else {
            supportActionBar?.title = getString(R.string.disposed_assets)
        }
    }

    private fun showSetFilterBottomSheet() {
        // The bottom sheet receives this activity and the current filter ordinal, and it is shown
        // under the tag "dialog".
        AssetFilterBottomSheetFragment(this, AssetApplication.instance.assetFilter)
            .show(supportFragmentManager, "dialog")
    }

    private fun onSearchBtnClicked() {
        startActivity(Intent(this, SearchAssetActivityKotlin::class.java))
    }

    /**
     * true shows the no-assets message in place of the list, and false restores the list.
     */
    override fun setEmptyView(visibility: Boolean) {
        if (visibility) {
            viewBinding.txtMessage.setText(R.string.no_assets_message)
            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding.rvSearchAsset.visibility = View.GONE
        } else {
            viewBinding.layEmptyView.visibility = View.GONE
            viewBinding.rvSearchAsset.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter stop its service once the screen is destroyed.
        allAssetPresenter.destroyService()
    }

    override fun setupRecyclerView(assetAdapter: AssetListAdapterKotlin) {
        val layoutManager = LinearLayoutManager(applicationContext)
        viewBinding.rvSearchAsset.layoutManager = layoutManager
        viewBinding.rvSearchAsset.adapter = assetAdapter

        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Load the next page once the end of the list is reached
                if (!allAssetPresenter.isLoading && !allAssetPresenter.isLastPage) {
                    // Example: 8 visible rows, first visible position 12 and 20 items give 8 + 12
                    // >= 20, so the next page loads. Lists shorter than 10 items never page.
                    // Position -1, returned when nothing is laid out, is excluded.
                    if (visibleItemCount + pastVisibleItem >= totalItemCount && pastVisibleItem >= 0 && totalItemCount >= 10) {
                        allAssetPresenter.getAllAssets(isLoadMore = true, isRefresh = false, AssetApplication.instance.assetFilter)
                    }
                }
            }
        }
        viewBinding.rvSearchAsset.addOnScrollListener(scrollListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1003 matches the request code used in redirectToAssetDetail.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // The edit flag is checked first, so if both flags are set only the edit is applied.
            // The edited asset comes back as a serializable extra.
            if (data!!.getBooleanExtra("is_edited_asset", false)) {
                allAssetPresenter.updateEditedAsset(data.getSerializableExtra("edited_asset") as AssetKotlin)
            } else if (data.getBooleanExtra("is_deleted_asset", false)) {
                allAssetPresenter.deleteAsset()
                // After a delete result, the snackbar shows the item-not-found message.
                showSnackBar(getString(R.string.asset_details_item_not_found))
            }
        }
    }

    override fun onApiErrorOccurred(message: String?) {
        // The error replaces the list only when an adapter exists and holds no items. A populated
        // list keeps its rows and shows a snackbar, and a missing adapter also falls back to the
        // snackbar.
        val deviceAdapter: RecyclerView.Adapter<*>? = viewBinding.rvSearchAsset.adapter
        deviceAdapter?.let {
            if (deviceAdapter.itemCount == 0) {
                viewBinding.txtMessage.text = message
                viewBinding.layEmptyView.visibility = View.VISIBLE
                viewBinding.rvSearchAsset.visibility = View.GONE
            } else showSnackBar(message)
        } ?: run { showSnackBar(message) }

    }

    override fun showSnackBar(message: String?) {
        // Snackbars are anchored to parentLay.
        showSnackBar(viewBinding.parentLay, message)
    }

    override fun redirectToAssetDetail(asset: AssetKotlin) {
        val intent = Intent(this, AssetDetailsActivityKotlin::class.java)
        intent.putExtra("asset_details", asset)
        // The result arrives in onActivityResult under the same 1003 code.
        startActivityForResult(intent, 1003)
    }

    override fun getRecyclerView(): RecyclerView {
        return viewBinding.rvSearchAsset
    }

    override fun hideRefreshProgress() {
        viewBinding.allAssetRefreshLayout.isRefreshing = false
    }

    override fun selectedFirstItem() {
        // Does nothing when ALL_ASSETS is already the stored filter. Otherwise it reloads the
        // first page with the ALL_ASSETS ordinal instead of the stored value, and only when the
        // network is available.
        if (AssetApplication.instance.assetFilter != AssetApplication.ASSET_FILTER.ALL_ASSETS.ordinal) {
            if (isNetworkAvailable()) {
                allAssetPresenter.getAllAssets(isLoadMore = false, isRefresh = false,
                    AssetApplication.ASSET_FILTER.ALL_ASSETS.ordinal
                )
            } else
                showSnackBar(getString(R.string.network_unavailable))
        }
    }

    override fun selectedSecondItem() {
        // Mirrors selectedFirstItem for DISPOSED_ASSETS and is skipped when that filter is already
        // stored.
        if (AssetApplication.instance.assetFilter != AssetApplication.ASSET_FILTER.DISPOSED_ASSETS.ordinal) {
            if (isNetworkAvailable()) {
                allAssetPresenter.getAllAssets(
                    isLoadMore = false, isRefresh = false,
                    AssetApplication.ASSET_FILTER.DISPOSED_ASSETS.ordinal
                )
            } else
                showSnackBar(getString(R.string.network_unavailable))
        }
    }
}
