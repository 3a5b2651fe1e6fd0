/*
 * Shows one asset's details in a view pager, records it as recently viewed, and lets the user open
 * an edit screen for it. onCreate sets up the binding and toolbar, then readIntent loads the asset
 * and setAssetDetails builds the title, tabs and pager from it. onActivityResult takes the edit
 * screen's answer and either redraws the edited asset or closes on deletion. onBackPressed hands
 * that outcome back to the caller. The isEditedAsset and isDeletedAsset flags carry state between
 * these steps.
 */
package com.calvodex.assetexplorer.assetdetails.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.presenter.AssetInformationPagerAdapterKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin
import com.calvodex.assetexplorer.databinding.ActivityAssetDetailsBinding
import com.calvodex.assetexplorer.editasset.view.EditAssetActivity
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.utils.IntentKeysKotlin

class AssetDetailsActivityKotlin : BaseActivityKotlin() {

    /**
     * Set from the edit screen's result or restored from saved state; when true, going back
     * returns RESULT_OK with the asset under "edited_asset".
     */
    private var isEditedAsset = false
    /**
     * Set only from the edit screen's result; it matters on back only when isEditedAsset is false.
     */
    private var isDeletedAsset = false

    /**
     * Assigned in readIntent during onCreate, before onSaveInstanceState or any click can read it.
     */
    private lateinit var assetDetail: AssetKotlin

    private lateinit var viewBinding: ActivityAssetDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAssetDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        // Must run after the binding is inflated, because it wires the edit button and the pager.
        readIntent(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The intent still holds the asset as first opened, so the current and possibly edited
        // asset is saved here for recreation.
        outState.putSerializable("asset_details", assetDetail)
        outState.putBoolean("is_edited_asset", isEditedAsset)
    }

    private fun readIntent(savedInstanceState: Bundle?) {
        // When opened from the summary page, the edit button is always hidden, whatever the build
        // or permission.
        val isFromAssetSummary = intent.getBooleanExtra("from_summary_page", false)
        // Editing is offered only on server build 6715 or later and with modify permission
        if (!isFromAssetSummary && AssetApplication.instance.buildNumber.toInt() >= BuildVersions.EDIT_AND_LOAN_FEATURE && AssetApplication.instance.modifyWsPermission) {
            viewBinding.fabEditAssetDetails.setOnClickListener {
                onEditFabClicked(it)
            }
        } else {
            viewBinding.fabEditAssetDetails.visibility = View.GONE
        }
        // The launching intent must carry an AssetKotlin under "asset_details". After recreation
        // the saved asset, which may have been edited, is used instead.
        isEditedAsset = savedInstanceState?.getBoolean("is_edited_asset") ?: false
        // The cast throws if neither the saved state nor the intent holds an AssetKotlin.
        assetDetail = (savedInstanceState?.getSerializable("asset_details") ?: intent.getSerializableExtra("asset_details")) as AssetKotlin
        setAssetDetails(assetDetail)
    }

    private fun setAssetDetails(assetDetail: AssetKotlin?) {
        // Runs on every call, including after an edit, so the latest version is written to the
        // recently viewed store.
        DatabaseManagerKotlin.getInstance(this).recentlyViewedDataStore().insertAsset(assetDetail)
        supportActionBar?.title = assetDetail?.name
        // Tabs are shown only for the product types server or workstation, ignoring case, so
        // "Server" gets tabs and "Printer" does not; the pager is set up either way.
        if (assetDetail?.productType?.internalName != null && (assetDetail?.productType?.internalName.equals("server", true) || assetDetail?.productType?.internalName.equals("workstation", true))) {
            viewBinding.tabs.visibility = View.VISIBLE
            viewBinding.tabs.setupWithViewPager(viewBinding.viewpager)
        } else {
            viewBinding.tabs.visibility = View.GONE
        }
        // A new adapter is built each time so the pages show the current assetDetail.
        setupViewPager(viewBinding.viewpager)
        viewBinding.viewpager.offscreenPageLimit = 2
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button disabled in onEditFabClicked, so returning from the edit screen
        // allows another edit.
        viewBinding.fabEditAssetDetails.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentKeysKotlin.EDITED_ASSET_REQUEST_CODE && resultCode == RESULT_OK) {
            // A RESULT_OK from the edit screen must carry data, because the !! throws on null.
            isEditedAsset = data?.getBooleanExtra("is_edited_asset", false)!!
            isDeletedAsset = data.getBooleanExtra("is_deleted_asset", false)
            if (isEditedAsset) {
                assetDetail = data.getSerializableExtra("asset_details") as AssetKotlin
                setAssetDetails(assetDetail)
                showSnackBar(viewBinding.layDetailAsset, String.format(getString(R.string.edited_successfully), assetDetail.name))
            } else if (isDeletedAsset) {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        // If both flags are set, the edited branch wins and no deletion flag is sent.
        when {
            isEditedAsset -> {
                val backIntent = Intent()
                backIntent.putExtra("is_edited_asset", isEditedAsset)
                // The outgoing key is "edited_asset", not the "asset_details" key used between
                // screens.
                backIntent.putExtra("edited_asset", assetDetail)
                setResult(Activity.RESULT_OK, backIntent)
                finish()
            }
            isDeletedAsset -> {
                val backIntent = Intent()
                backIntent.putExtra("is_deleted_asset", isDeletedAsset)
                setResult(Activity.RESULT_OK, backIntent)
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun onEditFabClicked(v: View) {
        if (isNetworkAvailable()) {
            // Disabled before launch so a second tap cannot start the edit screen twice.
            v.isEnabled = false
            val intent = Intent(this, EditAssetActivity::class.java)
            intent.putExtra("asset_details", assetDetail)
            startActivityForResult(intent, IntentKeysKotlin.EDITED_ASSET_REQUEST_CODE)
        } else {
            showSnackBar(findViewById(R.id.lay_detail_asset), getString(R.string.network_unavailable))
        }
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = AssetInformationPagerAdapterKotlin(
                this,
                supportFragmentManager,
                assetDetail
        )
        viewPager?.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the database manager when this activity is destroyed.
        DatabaseManagerKotlin.getInstance(this).cleanUp()
    }
}
