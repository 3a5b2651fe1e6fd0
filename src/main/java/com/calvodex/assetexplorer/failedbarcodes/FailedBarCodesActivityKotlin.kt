/*
 * Lists barcode results for the add-asset status screen in a RecyclerView and serves as the view
 * for FailedBarCodesPresenterKotlin. onCreate builds the binding and toolbar, then creates the
 * presenter with this activity and its launching intent. setupRecyclerView, redirectToAssetDetails
 * and showSnackBar implement IFailedBarcodesViewKotlin, through which the presenter can attach its
 * adapter, open an asset's details and show messages. onDestroy releases the database manager and
 * the presenter's service.
 */
package com.calvodex.assetexplorer.failedbarcodes

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin
import com.calvodex.assetexplorer.databinding.ActivityFailedBarcodesBinding
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin

import java.io.Serializable

class FailedBarCodesActivityKotlin : BaseActivityKotlin(), IFailedBarcodesViewKotlin {

    /**
     * Null until onCreate, which is why onDestroy uses a safe call.
     */
    private var failedBarcodesPresenter: FailedBarCodesPresenterKotlin? = null
    private lateinit var viewBinding: ActivityFailedBarcodesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFailedBarcodesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)

        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this@FailedBarCodesActivityKotlin,
                R.drawable.toolbar_backarrow
            )
        )
        actionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        actionBar?.title = getString(R.string.add_asset_status)

        // Created last, after the binding exists, because the presenter may call back into view
        // methods that use viewBinding.
        failedBarcodesPresenter = FailedBarCodesPresenterKotlin(this, this, intent)
    }

    override fun setupRecyclerView(failedBarcodeAdapter: FailedBarcodeAdapterKotlin) {
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvSearchAsset.layoutManager = layoutManager
        viewBinding.rvSearchAsset.adapter = failedBarcodeAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1003 with RESULT_OK rebuilds the activity, so onCreate runs again and makes
        // a fresh presenter; other results change nothing.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            recreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The database manager is cleaned up before the presenter's service is destroyed.
        DatabaseManagerKotlin.getInstance(this).cleanUp()
        failedBarcodesPresenter?.destroyService()
    }

    override fun redirectToAssetDetails(searchAssetByBarcodeResponse: SearchAssetByBarcodeResponseKotlin) {
        val intent = Intent(this@FailedBarCodesActivityKotlin, AssetDetailsActivityKotlin::class.java)
        intent.putExtra(
            "asset_details",
            searchAssetByBarcodeResponse.assets[0] as Serializable
        )
        // This flag tells the details screen that it was opened from here.
        intent.putExtra("from_summary_page", true)
        startActivity(intent)
    }

    override fun showSnackBar(message: String?) {
        // The snackbar is anchored to parentLay in this layout.
        super.showSnackBar(viewBinding.parentLay, message)
    }

}
