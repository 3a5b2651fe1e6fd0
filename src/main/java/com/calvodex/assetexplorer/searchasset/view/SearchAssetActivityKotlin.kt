/*
 * Hosts the asset search screen, where a typed query runs a paged search through
 * `SearchPresenterKotlin` and the result list, an empty message or an error message is shown. A
 * submitted query clears the presenter's `isLastPage` flag and calls `searchForAsset(query,
 * false)`. Scrolling to the end calls it again with `true` to fetch the next page. The overridden
 * view callbacks fill the list, toggle the empty layout, show errors and open the detail screen.
 * An asset edited on the detail screen comes back through `onActivityResult` and is passed to the
 * presenter. The filter dialog changes the global search mode in `AssetApplication.instance`,
 * which drives the query hint and re-runs a non-blank query.
 */
package com.calvodex.assetexplorer.searchasset.view

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivitySearchAssetBinding
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin
import com.calvodex.assetexplorer.searchasset.presenter.IOnFilterItemSelectedKotlin
import com.calvodex.assetexplorer.searchasset.presenter.SearchPresenterKotlin

class SearchAssetActivityKotlin : BaseActivityKotlin(), ISearchViewKotlin, IOnFilterItemSelectedKotlin {

    /**
     * Created on first access with this activity as both arguments. If no search ever ran, that
     * first access can be the `destroyService` call in `onDestroy`.
     */
    val searchPresenter:SearchPresenterKotlin by lazy {
        SearchPresenterKotlin(this, this)
    }
    
    /**
     * Assigned in `onCreate`, so every listener and callback that touches it must run after
     * `onCreate`. Earlier access throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewBinding: ActivitySearchAssetBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchAssetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.title = getString(R.string.search_asset)
        
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Links the `SearchView` to this component's searchable configuration, so system search
        // intents for it arrive with `ACTION_SEARCH` and are handled in `onNewIntent`.
        viewBinding.etSearch.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        setSearchQuery()
        
        viewBinding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                hideKeyboard(this@SearchAssetActivityKotlin)
                viewBinding.layEmptyView.visibility = View.GONE
                viewBinding.rvSearchAsset.visibility = View.VISIBLE
                // Clearing the flag before a fresh search lets the scroll listener request further
                // pages again after a previous result set was exhausted.
                searchPresenter.isLastPage = false
                searchPresenter.searchForAsset(query, false)
                return true
            }
            
            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves text changes to the default behaviour, so searching
                // happens only on submit, not on each keystroke.
                return false
            }
        })
        
        viewBinding.scanAsset.setOnClickListener {
            scanForAsset()
        }
        
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Passing `true` submits the query, which routes it through `onQueryTextSubmit` just
            // like a typed search.
            viewBinding.etSearch.setQuery(query, true)
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_asset_menu, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            onFilterClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        searchPresenter.destroyService()
    }
    
    private fun setSearchQuery() {
        // The mode is held as an Int and compared with enum ordinals. A value matching no branch
        // leaves the current hint unchanged.
        val searchMode = AssetApplication.instance.searchMode
        if (searchMode == AssetApplication.SEARCH_MODE.BARCODE.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_barcode)
        } else if (searchMode == AssetApplication.SEARCH_MODE.NAME.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_name)
        } else if (searchMode == AssetApplication.SEARCH_MODE.PRODUCT.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_product)
        } else if (searchMode == AssetApplication.SEARCH_MODE.PRODUCT_TYPE.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_product_type)
        } else if (searchMode == AssetApplication.SEARCH_MODE.STATE.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_state)
        } else if (searchMode == AssetApplication.SEARCH_MODE.SITE.ordinal) {
            viewBinding.etSearch.queryHint = getString(R.string.search_asset_search_by_site)
        }
    }
    
    fun onBackClicked() {
        onBackPressed()
    }
    
    override fun setupRecyclerView(assetAdapter: AssetListAdapterKotlin?) {
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        viewBinding.rvSearchAsset.layoutManager = linearLayoutManager
        viewBinding.rvSearchAsset.adapter = assetAdapter
        // Loads the next page once the list has been scrolled to its end
        val onScrollListener: RecyclerView.OnScrollListener? = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 5 children shown, first visible position 6 and 11 items in total,
                // 5 + 6 >= 11 and 11 >= 10, so the next page is requested. Fewer than 10 items
                // never trigger paging.
                val visibleItemCount: Int = linearLayoutManager.getChildCount()
                val totalItemCount: Int = linearLayoutManager.getItemCount()
                val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
                // The `isLoading` check stops repeated scroll events from firing overlapping
                // requests while a page is still being fetched.
                if (!searchPresenter.isLoading
                        && !searchPresenter.isLastPage
                        && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 10
                ) {
                    // Reads the live query text, trimmed, and passes `true`, unlike the `false`
                    // used for new searches.
                    searchPresenter.searchForAsset(viewBinding.etSearch.query.toString().trim(), true)
                }
            }
        }
        viewBinding.rvSearchAsset.addOnScrollListener(onScrollListener as RecyclerView.OnScrollListener)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code 1003 matches the request code used in `redirectToAssetDetail`. The edited asset
        // is read from the "edited_asset" extra and handed to the presenter to update its data.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            val asset = data?.getSerializableExtra("edited_asset") as AssetKotlin
            searchPresenter.updateEditedAsset(asset)
        }
    }
    
    override fun setEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            viewBinding.txtMessage.setText(R.string.search_asset_no_records_found)
            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding.rvSearchAsset.visibility = View.GONE
        } else {
            viewBinding.layEmptyView.visibility = View.GONE
            viewBinding.rvSearchAsset.visibility = View.VISIBLE
        }
    }
    
    override fun redirectToAssetDetail(asset: AssetKotlin) {
        hideKeyboard(this)
        val intent = Intent(this, AssetDetailsActivityKotlin::class.java)
        intent.putExtra("asset_details", asset)
        startActivityForResult(intent, 1003)
    }
    
    /**
     * Errors reuse the empty-state layout but show the given message instead of the fixed
     * no-records text.
     */
    override fun onApiErrorOccurred(message: String) {
        viewBinding.txtMessage.text = message
        viewBinding.layEmptyView.visibility = View.VISIBLE
        viewBinding.rvSearchAsset.visibility = View.GONE
    }
    
    override fun showSnackBar(message: String?) {
        showSnackBar(viewBinding.parentLay, message)
    }
    
    private fun onFilterClicked() {
        hideKeyboard(this)
        // Passes the current mode so the dialog can reflect it. This activity is passed as the
        // listener that receives `selectedFilterItem`.
        val fragment = FilterListFragmentKotlin.newInstance(this, AssetApplication.instance.searchMode, this)
        fragment.show(supportFragmentManager, "dialog")
    }
    
    override fun selectedFilterItem(position: Int) {
        // The chosen position is stored directly as the mode and later compared with `SEARCH_MODE`
        // ordinals, so the filter list order must line up with the ordinal order.
        AssetApplication.instance.setSearchMode(position)
        setSearchQuery()
        // Only a non-blank query is re-run, as a fresh first-page search under the new mode.
        if (viewBinding.etSearch.query.toString().trim().length > 0) {
            searchPresenter.isLastPage = false
            searchPresenter.searchForAsset(viewBinding.etSearch.query.toString().trim(), false)
        }
    }
    
    private fun scanForAsset() {
        // Camera permission is checked before network availability. Without the permission, no
        // scanner is started and only a permission request is made.
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            if (isNetworkAvailable()) {
                val intent = Intent(this, ScannerActivityKotlin::class.java)
                // Sets the "is_scan_asset" flag to true for the scanner screen.
                intent.putExtra("is_scan_asset", true)
                startActivity(intent)
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            }
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_FOR_SCAN_ASSET)
        }
    }
    
    companion object {
        /**
         * Request code for the camera permission request made in `scanForAsset`.
         */
        private const val PERMISSION_FOR_SCAN_ASSET = 100
    }
}
