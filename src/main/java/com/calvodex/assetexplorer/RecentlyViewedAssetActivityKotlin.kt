/*
 * Lists recently viewed assets from the local database, newest first, or shows an empty view when
 * there are none. The list is read again and a new adapter is built on every onResume, so assets
 * opened in the details screen appear when the user comes back. Tapping an item passes the asset
 * to the details activity as a Serializable extra. The database manager is cleaned up when the
 * activity is destroyed.
 */
package com.calvodex.assetexplorer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin
import com.calvodex.assetexplorer.databinding.ActivityRecentlyViewedBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapterKotlin
import java.io.Serializable

class RecentlyViewedAssetActivityKotlin : BaseActivityKotlin(), AssetListAdapterKotlin.OnItemClicked{

    private lateinit var viewBinding: ActivityRecentlyViewedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRecentlyViewedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        supportActionBar?.setTitle(getString(R.string.recently_viewed))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // The as cast throws ClassCastException unless the store returns an ArrayList, and the
        // in-place reverse below relies on the list being mutable.
        val recentlyViewedAssetList = DatabaseManagerKotlin.getInstance(this).recentlyViewedDataStore().getRecentlyViewedAsset() as ArrayList<AssetKotlin?>
        val isAssetListEmpty = recentlyViewedAssetList.isEmpty()
        if (isAssetListEmpty) {
            // The empty view and the list are toggled as a pair, so only one of them is visible at
            // a time.
            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding.rvSearchAsset.visibility = View.GONE
        } else {
            viewBinding.layEmptyView.visibility = View.GONE
            viewBinding.rvSearchAsset.visibility = View.VISIBLE
            // Show the most recently viewed asset first
            recentlyViewedAssetList.reverse()
            // Because the list is reversed before it reaches the adapter, stored order A, B, C is
            // shown as C, B, A.
            setupRecyclerView(AssetListAdapterKotlin(recentlyViewedAssetList, true, this))
        }
    }

    fun setupRecyclerView(assetAdapter: AssetListAdapterKotlin?) {
        // Each resume sets a new layout manager and adapter, replacing the previous ones on the
        // same RecyclerView.
        val mLayoutManager = LinearLayoutManager(applicationContext)
        viewBinding.rvSearchAsset.layoutManager = mLayoutManager
        viewBinding.rvSearchAsset.adapter = assetAdapter
    }

    override fun redirectToAssetDetail(asset: AssetKotlin?, position: Int) {
        val intent = Intent(this, AssetDetailsActivityKotlin::class.java)
        intent.putExtra("asset_details", asset as Serializable?)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1003 with RESULT_OK recreates the activity, and onResume then reloads the
        // list.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy and releases the database manager that onResume fetched
        // with this activity.
        DatabaseManagerKotlin.getInstance(this).cleanUp()
    }
}
