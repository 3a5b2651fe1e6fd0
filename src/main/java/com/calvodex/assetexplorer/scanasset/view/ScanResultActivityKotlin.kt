/*
 * Shows either the outcome of an add-asset run or the result of a barcode search, choosing the
 * mode from the launching intent's extras. In result mode it fills a status popup with success and
 * failure counts and links to the failed records. In scan mode it hands the scanned codes to
 * ScanResultPresenterKotlin, which is given this activity as both its context and its view. From
 * the no-match popup the user can add the asset or scan again; each path starts a new screen and
 * finishes this one.
 */
package com.calvodex.assetexplorer.scanasset.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.addasset.view.AddAssetActivityKotlin
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityScannerResultBinding
import com.calvodex.assetexplorer.failedbarcodes.FailedBarCodesActivityKotlin
import com.calvodex.assetexplorer.scanasset.adapter.ScanResultPresenterKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin

class ScanResultActivityKotlin : BaseActivityKotlin(), IScanResultViewKotlin {

    /**
     * Set in onCreate before any other use; assetNotAvailable and showSnackBar rely on it.
     */
    private lateinit var viewBinding: ActivityScannerResultBinding
    /**
     * Created once in onCreate and released in onDestroy.
     */
    private lateinit var scanResultPresenter: ScanResultPresenterKotlin

    companion object {
        /**
         * Request code passed to requestPermission and matched in onRequestPermissionsResult to
         * resume the scan flow.
         */
        private const val PERMISSION_FOR_SCAN_ASSET = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScannerResultBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        val upArrow: Drawable? = ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow)
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(upArrow)
        }
        supportActionBar?.title = getString(R.string.add_asset)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        scanResultPresenter = ScanResultPresenterKotlin(this, this)
        // Defaults to true, so an intent without this extra shows the add-asset result popup
        // rather than starting a search.
        val isAddAssetResult = intent.getBooleanExtra("add_asset_result", true)
        if (isAddAssetResult){
            setAddAssetResult()
        } else {
            // Only a SCAN_ASSET launch triggers a search; any other scan type makes no search.
            if(intent.getStringExtra("is_scan_asset") == ScanType.SCAN_ASSET.type) {
                val scannedResult = intent.getStringArrayListExtra("scanned_result")
                // A scan launch must carry the scanned_result list, since the !! throws if it is
                // missing.
                scanResultPresenter.searchForAsset(scannedResult!!)
            }
        }
        viewBinding.includeCustomPopup.addAsset.setOnClickListener { onAddAssetClicked() }
        viewBinding.includeCustomPopup.scanAgain.setOnClickListener { onScanAssetClicked() }
    }

    override fun onDestroy() {
        // Cancels a search still in flight, so its reply does not reach this screen.
        scanResultPresenter.disposeDisposable()
        super.onDestroy()
    }

    private fun setAddAssetResult(){
        viewBinding.includePopupAddAssetStatus.popupAddAssetStatus.visibility = View.VISIBLE
        // A count of 0 hides its line. For example, success 3 and failure 0 shows only the success
        // text, built from the plural form for 3.
        val failureCount = intent.getIntExtra("failure_count", 0)
        val addedCount = intent.getIntExtra("success_count", 0)
        // The failed records extra must be present, because casting null to the non-null list type
        // fails. The list is kept for the Failed button.
        val failedRecords = intent.getSerializableExtra("scanned_codes") as ArrayList<RecordKotlin>
        if(addedCount>0) {
            viewBinding.includePopupAddAssetStatus.tvSuccessCount.text = resources.getQuantityString(R.plurals.add_asset_success_add_message, addedCount, addedCount)
        } else{
            viewBinding.includePopupAddAssetStatus.tvSuccessCount.visibility = View.GONE
        }
        if(failureCount>0) {
            viewBinding.includePopupAddAssetStatus.tvFailureCount.text = resources.getQuantityString(R.plurals.failure_add_message, failureCount, failureCount)
        } else{
            viewBinding.includePopupAddAssetStatus.tvFailureCount.visibility = View.GONE
        }
        viewBinding.includePopupAddAssetStatus.btnFailed.setOnClickListener { redirectToFailedBarCodeList(failedRecords) }
    }

    /**
     * Passes the failed records on under the same key they were read from, so the next screen
     * receives the same list.
     */
    private fun redirectToFailedBarCodeList(failedRecords: ArrayList<RecordKotlin>){
        val intent = Intent(this, FailedBarCodesActivityKotlin::class.java)
        intent.putExtra("scanned_codes", failedRecords)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun redirectToAssetDetails(searchAssetByBarcodeResponse: SearchAssetByBarcodeResponseKotlin) {
        // Waits 500 ms before hiding the progress and opening the details. The Handler is bound to
        // the looper of the thread that calls this method.
        val handler = Handler()
        handler.postDelayed({
            dismissProgress()
            val intent = Intent(this, AssetDetailsActivityKotlin::class.java)
            // Only the first asset in the response is shown, so the list must not be empty.
            intent.putExtra("asset_details", searchAssetByBarcodeResponse.assets[0])
            startActivity(intent)
            overridePendingTransition(0, 0)
            // Finishing removes this screen from the back stack, so Back from the details does not
            // return here.
            finish()
        }, 500)
    }

    override fun showSnackBar(message: String?) {
        // Delegates to the base class overload, anchoring the snackbar to the root layout.
        showSnackBar(viewBinding.parentLay, message)
    }

    private fun onAddAssetClicked() {
        // An application-wide flag decides whether the user may create assets; without it only a
        // dialog is shown.
        if (AssetApplication.instance.createWsPermission) {
            val intent = Intent(this, AddAssetActivityKotlin::class.java)
            // Forwards this screen's own scanned codes so the add screen starts with the same
            // list.
            intent.putExtra("scanned_result", getIntent().getStringArrayListExtra("scanned_result"))
            intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        else {
            showNoPermissionToAddAssetDialog()
        }
    }

    private fun showNoPermissionToAddAssetDialog() {
        // Not cancelable, so only the dismiss button closes it.
        MaterialAlertDialogBuilder(this)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(getString(R.string.add_asset_permission_error_message))
            .setNegativeButton(R.string.add_asset_dismiss) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    private fun onScanAssetClicked() {
        // Without camera permission it asks for it, and onRequestPermissionsResult calls this
        // method again once permission is granted.
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            // Uses the Play Services scanner when available. Otherwise it uses the ZXing capture
            // activity, started through IntentIntegrator with the same scan type extra.
            if (checkPlayServices()) {
                val intent = Intent(this, ScannerActivityKotlin::class.java)
                intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                IntentIntegrator(this).setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java).setOrientationLocked(true).addExtra("is_scan_asset", ScanType.SCAN_ASSET.type).initiateScan()
                // This screen is finished in both branches once the scanner is started.
                finish()
            }
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_FOR_SCAN_ASSET)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_FOR_SCAN_ASSET) {
            // Only the first result is read, matching the single camera permission requested; an
            // empty array counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScanAssetClicked()
            } else {
                showSettingsnackBar(viewBinding.parentLay, getString(R.string.snackbar_camera_permission_msg))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun assetNotAvailable(barcode: String?) {
        viewBinding.includeCustomPopup.scanAssetResult.visibility = View.VISIBLE
        // Looked up by id rather than through the binding; it must exist in the inflated layout.
        val iconImageView = findViewById<ImageView>(R.id.icon)
        val contentText: String?
        if(!intent.getBooleanExtra("is_qr_code", false)) {
            // Escaping keeps characters such as < or & in the barcode shown as text instead of
            // read as markup.
            contentText = String.format(getString(R.string.no_asset_found_matching_the_scanned_barcode), barcode?.let { Html.escapeHtml(it) })
            viewBinding.includeCustomPopup.messageQrCode.text = getString(R.string.add_asset_no_asset_found_barcode)
            iconImageView.setImageResource(R.drawable.ic_asset_status_bar)
        }else {
            contentText = String.format(getString(R.string.no_asset_found_matching_the_scanned_qrcode), barcode?.let { Html.escapeHtml(it) })
            viewBinding.includeCustomPopup.messageQrCode.text = getString(R.string.add_asset_no_asset_found_qrcode)
            iconImageView.setImageResource(R.drawable.ic_asset_status)
        }
        // The formatted string is parsed as HTML, so the resource's markup renders. The barcode
        // text is escaped and inserted before parsing.
        viewBinding.includeCustomPopup.message.text =
            Html.fromHtml(contentText)
    }
}
