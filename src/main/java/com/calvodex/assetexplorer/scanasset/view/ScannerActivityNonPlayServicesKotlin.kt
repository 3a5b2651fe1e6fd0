/*
 * A camera scanner screen built on the ZXing embedded view that decodes continuously and routes
 * each value by the "is_scan_asset" intent extra. Edit-barcode mode returns the value as an
 * activity result. Add-asset mode collects up to ten distinct values and passes them to the
 * add-asset screen. Loan mode has the presenter look up each value and keeps up to ten distinct
 * assets to return as a result. Any other mode opens the scan result screen. setupRecyclerView
 * binds either scannedValues or selectedAssetForLoan to the strip of scanned items, and removals
 * made in that strip come back through onItemRemoved.
 */
package com.calvodex.assetexplorer.scanasset.view

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.Size
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.view.AddAssetActivityKotlin
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityScannerNoGoogleplayBinding
import com.calvodex.assetexplorer.scanasset.adapter.ScannedAssetsAdapterKotlin
import com.calvodex.assetexplorer.scanasset.interfaces.ScanInterface
import com.calvodex.assetexplorer.scanasset.presenter.ScanActivityPresenter
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class ScannerActivityNonPlayServicesKotlin : BaseActivityKotlin(), DecoratedBarcodeView.TorchListener,
    ScannedAssetsAdapterKotlin.IOnScannedItemsDataChange, ScanInterface {

    private lateinit var capture: CaptureManager
    private lateinit var displayMetrics: DisplayMetrics
    private lateinit var viewBinding: ActivityScannerNoGoogleplayBinding
    var enteredValues: ArrayList<String>? = null
    /**
     * Reused for two different extras in onCreate: first the "scanned_result" bundle of earlier
     * values, then the "bundle" extra that carries the loan context.
     */
    var bundle: Bundle? = null
    /**
     * Raw decoded texts, created in setupRecyclerView outside loan mode and shared with the
     * adapter, so every change must be followed by a matching notify call.
     */
    lateinit var scannedValues: ArrayList<String>
    /**
     * Assets returned by loan lookups, created only in loan mode; entries are unique by trimmed
     * id.
     */
    private lateinit var selectedAssetForLoan: ArrayList<AssetKotlin>
    private lateinit var scannedValuesAdapter: ScannedAssetsAdapterKotlin
    /**
     * Tracked locally because the torch state is only toggled here; the button icon follows the
     * view's torch callbacks instead.
     */
    private var isFlashLightOn = false
    private val scanActivityPresenter by lazy { ScanActivityPresenter(this,this) }
    /**
     * Filled from the "site" key of the "bundle" extra; it goes to the Add Loan lookup and back in
     * the loan result.
     */
    private var siteId = ""
    /**
     * "Add Loan" or "Return Loan" selects which lookup runs and makes Done return a loan result.
     */
    var loanType: String? = ""

    /**
     * decodeContinuous calls this for every decode, so the same code held in frame arrives
     * repeatedly; each branch either pauses the scanner or filters duplicates.
     */
    private val callback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            if (intent.getStringExtra("is_scan_asset") == ScanType.EDIT_BARCODE.type){
                // Paused before the network check so that no further decodes arrive while the
                // result is returned. If offline, it resumes so the user can retry.
                viewBinding.zxingBarcodeScanner.pause()
                if (isNetworkAvailable()){
                    scannedValues.add(result.text)
                    if (AssetApplication.instance.isVibratingEnabled) {
                        vibrateDevice()

                    }
                    val intent = Intent()
                    // Sends the first element of the list, which is this scan when nothing was
                    // restored into the list in onCreate.
                    intent.putExtra("scanned_result", scannedValues[0])
                    setResult(RESULT_OK, intent)
                    finish()
                } else{
                    viewBinding.zxingBarcodeScanner.resume()
                    viewBinding.parentLay.showSnackBar(getString(R.string.network_unavailable))
                }

            }else if (intent.getStringExtra("is_scan_asset") == ScanType.ADD_ASSET.type) {
                // Duplicates are dropped silently, which absorbs the repeated callbacks for a code
                // that stays in view.
                if (!isDuplicate(result.text)) {
                    // Caps the list at ten: with ten values held, the eleventh distinct code
                    // pauses scanning and, after 1000 ms, opens the add-asset screen with those
                    // ten.
                    if (scannedValues.size < 10) {
                        if (AssetApplication.instance.isVibratingEnabled) {
                            vibrateDevice()
                        }
                        scannedValues.add(result.text)
                        // The insert notification also fires the observer in setupRecyclerView,
                        // which refreshes the scanned-count label.
                        scannedValuesAdapter.notifyItemInserted(scannedValues.size - 1)
                        viewBinding.recyclerview.layoutManager?.scrollToPosition(scannedValuesAdapter.itemCount - 1)

                    } else {
                        viewBinding.zxingBarcodeScanner.pause()
                        viewBinding.parentLay.showSnackBar(getString(R.string.scan_asset_max_limit_msg))
                        // Give the user a moment to read the limit message before moving on
                        val handler = Handler()
                        handler.postDelayed({
                            // If the network is gone by then, startAddAssetActivity only shows a
                            // message, and the scanner stays paused.
                            startAddAssetActivity()
                        }, 1000)


                    }
                }
            } else if (intent.getStringExtra("is_scan_asset") == ScanType.LOAN.type) {
              handleScanResultForLoan(result.text)
            } else {
                viewBinding.zxingBarcodeScanner.pause()
                if (isNetworkAvailable()){
                    // Trimmed only in this branch; the other branches keep the decoded text as is.
                    scannedValues.add(result.text.trim())
                    if (AssetApplication.instance.isVibratingEnabled) {
                        vibrateDevice()
                    }
                    var isQrCode = false
                    // The result screen is told whether the code was a QR code or another
                    // symbology.
                    if (result.barcodeFormat == BarcodeFormat.QR_CODE) {
                        isQrCode = true
                    }
                    val intent = Intent(this@ScannerActivityNonPlayServicesKotlin, ScanResultActivityKotlin::class.java)
                    intent.putExtra("is_qr_code", isQrCode)
                    intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
                    intent.putExtra("add_asset_result", false)
                    intent.putExtra("scanned_result", scannedValues)
                    startActivity(intent)
                    finish()
                } else{
                    viewBinding.zxingBarcodeScanner.resume()
                    viewBinding.parentLay.showSnackBar(getString(R.string.network_unavailable))
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    /**
     * Exact, case-sensitive match against the raw texts already collected.
     */
    private fun isDuplicate(rawValue: String): Boolean {
        return scannedValues.contains(rawValue)
    }

    private fun setupRecyclerView() {
        // A one-span grid laid out horizontally gives a single scrolling row of scanned items.
        val layoutManager = GridLayoutManager(applicationContext, 1)
        layoutManager.orientation = GridLayoutManager.HORIZONTAL
        viewBinding.recyclerview.layoutManager = layoutManager
        // Only one of the two lists is created, so code for the other mode must not touch the list
        // that was not created.
        if (intent.getStringExtra("is_scan_asset") == ScanType.LOAN.type) {
            selectedAssetForLoan = ArrayList()
            scannedValuesAdapter = ScannedAssetsAdapterKotlin(selectedAssetForLoan,true)
        } else {
            scannedValues = ArrayList()
            scannedValuesAdapter = ScannedAssetsAdapterKotlin(scannedValues)
        }
        viewBinding.recyclerview.adapter = scannedValuesAdapter
        scannedValuesAdapter.setDataChangeListener(this)
        scannedValuesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // The item count is both the plural quantity and the format argument, e.g. 3 items
                // picks the plural form and shows 3.
                viewBinding.txtSelectedAsset.text = resources.getQuantityString(R.plurals.scanned_count,
                    scannedValuesAdapter.itemCount,scannedValuesAdapter.itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                viewBinding.txtSelectedAsset.text = resources.getQuantityString(R.plurals.scanned_count,
                    scannedValuesAdapter.itemCount,scannedValuesAdapter.itemCount)
            }
        })
    }

    /**
     * Finishing after the start means that going back from the add-asset screen does not return to
     * this scanner.
     */
    private fun startAddAssetActivity() {
        if (!isNetworkAvailable()){
            viewBinding.parentLay.showSnackBar(getString(R.string.network_unavailable))
            return
        }
        val intent = Intent(this@ScannerActivityNonPlayServicesKotlin, AddAssetActivityKotlin::class.java)
        intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.type)
        intent.putExtra("scanned_result", scannedValues)
        startActivity(intent)
        finish()
    }

    /**
     * Unlike the add-asset path, this returns the assets, site and loan type to the caller through
     * setResult instead of starting the loan screen.
     */
    private fun startAddLoanActivity() {
        val isNetworkAvailable = isNetworkAvailable()
        if (!isNetworkAvailable){
            viewBinding.parentLay.showSnackBar(getString(R.string.network_unavailable))
            return
        }
        val intent = Intent(this@ScannerActivityNonPlayServicesKotlin, AddLoanAssetActivity::class.java)
        intent.putExtra("is_scan_asset", false)
        intent.putExtra("scanned_result", selectedAssetForLoan)
        intent.putExtra("site", siteId)
        intent.putExtra("loan_type",loanType)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Order matters: setupRecyclerView must create the lists before the extras are copied into
     * them, and displayMetrics must be read before updateScannerUi sizes the frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScannerNoGoogleplayBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.zxingBarcodeScanner.setTorchListener(this)
        setupRecyclerView()
        if (!hasFlash()) {
            viewBinding.btnFlash.visibility = View.GONE
        } else {
            viewBinding.btnFlash.setOnClickListener {
                switchFlashlight()
            }
        }
        capture = CaptureManager(this, viewBinding.zxingBarcodeScanner)
        capture.initializeFromIntent(intent, savedInstanceState)
        viewBinding.zxingBarcodeScanner.barcodeView.decoderFactory = DefaultDecoderFactory()
        viewBinding.zxingBarcodeScanner.initializeFromIntent(intent)
        // From here the callback receives every decoded value until the scanner is paused.
        viewBinding.zxingBarcodeScanner.decodeContinuous(callback)



        displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Always starts with the taller QR-sized frame.
        updateScannerUi(true)

        bundle = intent.getBundleExtra("scanned_result")

        if (intent.getBundleExtra("scanned_result")!=null){

            // Restores values passed in by a caller so that a scan session can continue with
            // earlier codes.
            scannedValues.addAll(bundle!!.getStringArrayList("scanned_result")!!)
            scannedValuesAdapter.notifyItemInserted(scannedValues.size-1)
        }
        bundle = intent.getBundleExtra("bundle")

        if (bundle != null) {
            // A missing "site" key becomes the text "null", because toString on a null String?
            // yields that text.
            siteId = bundle!!.getString("site").toString()
            loanType = bundle!!.getString("loan_type")
            if (bundle!!.getSerializable("loaned_assets") != null) {
                // The serialized extra is cast unchecked to a list of AssetKotlin, so a different
                // type fails here.
                selectedAssetForLoan.addAll(bundle!!.getSerializable("loaned_assets") as ArrayList<AssetKotlin>)
                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
            }

        }

        viewBinding.btnClose.setOnClickListener {
            onCloseButtonCLicked()
        }

        viewBinding.btnSubmit.setOnClickListener(View.OnClickListener {
            onDoneClicked()
        })



    }

    /**
     * Frame width is 80% of the screen width. Height is 40% for QR codes and 20% otherwise, e.g.
     * on a 1080x2160 display that is 864x864 versus 864x432 pixels.
     */
    private fun updateScannerUi(isQrCode: Boolean) {

        if (isQrCode) {
            viewBinding.zxingBarcodeScanner.barcodeView
                .setFramingRectSize(Size((displayMetrics.widthPixels * 0.8).toInt(), (displayMetrics.heightPixels * 0.4).toInt()))
            viewBinding.zxingBarcodeScanner.barcodeView.invalidate()
            viewBinding.zxingBarcodeScanner.viewFinder.invalidate()
        } else {
            viewBinding.zxingBarcodeScanner.barcodeView
                .setFramingRectSize(Size((displayMetrics.widthPixels * 0.8).toInt(), (displayMetrics.heightPixels * 0.2).toInt()))
            viewBinding.zxingBarcodeScanner.barcodeView.invalidate()
            viewBinding.zxingBarcodeScanner.viewFinder.invalidate()
        }
    }

    /**
     * Asks for confirmation only when there are unsaved non-loan values. The || tests loan mode
     * first, so scannedValues is not read in loan mode. The dialog cannot be dismissed by tapping
     * outside it, so the user must choose an answer.
     */
    override fun onBackPressed() {
        if (intent.getStringExtra("is_scan_asset") == ScanType.LOAN.type || scannedValues.isEmpty()) {
            super.onBackPressed()
        } else {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.scan_asset_discard_message)
                .setPositiveButton(getString(android.R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    super@ScannerActivityNonPlayServicesKotlin.onBackPressed()
                }
                .setNegativeButton(getString(android.R.string.no)) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * On devices without a flash, onCreate hides the flash button, so this toggle is never reached
     * there.
     */
    private fun hasFlash(): Boolean {
        return applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * Flips the stored state and the torch together; the icon changes later through onTorchOn or
     * onTorchOff.
     */
    fun switchFlashlight() {
        if (isFlashLightOn) {
            viewBinding.zxingBarcodeScanner.setTorchOff()
            isFlashLightOn = false
        } else {
            viewBinding.zxingBarcodeScanner.setTorchOn()
            isFlashLightOn = true
        }
    }

    override fun onTorchOn() {
        // The icon shows the action the next tap performs, so the off icon appears while the torch
        // is lit.
        viewBinding.btnFlash.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_flash_off))
    }

    override fun onTorchOff() {
        viewBinding.btnFlash.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_flash_on))
    }

    override fun onResume() {
        super.onResume()
        // CaptureManager must receive the lifecycle callbacks to start and stop the camera with
        // the activity.
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    /**
     * Loan types return even an empty list. Any other mode requires at least one value before it
     * moves on.
     */
    private fun onDoneClicked() {
        if (loanType == "Add Loan" || loanType == "Return Loan") {
            startAddLoanActivity()
        } else {
            if (scannedValues.isNotEmpty()) {
                startAddAssetActivity()
            } else {
                viewBinding.parentLay.showSnackBar(getString(R.string.scan_validation))
            }
        }
    }

    private fun onCloseButtonCLicked() {
        // Goes through the same discard confirmation as the system back button.
        onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets CaptureManager store its own state so initializeFromIntent can restore it in the
        // next onCreate.
        capture.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first; only keys it does not handle reach the default
        // handling.
        return viewBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * The adapter reports a removal by position. The backing list is changed before
     * notifyItemRemoved so that the count observer reads the new size.
     */
    override fun onItemRemoved(position: Int, isLoan: Boolean) {
        if (isLoan) {
            selectedAssetForLoan.removeAt(position)
        } else {
            scannedValues.removeAt(position)
        }
        scannedValuesAdapter.notifyItemRemoved(position)
    }

    override fun successMessage(message: String) {
        // Messages from the presenter are shown over the root layout.
        viewBinding.parentLay.showSnackBar(message)
    }

    override fun failureMessage(message: String?) {
      viewBinding.parentLay.showSnackBar(message)
    }

    /**
     * Renamed on the JVM so that this extension does not share a signature with the two-argument
     * showSnackBar it delegates to.
     */
    @JvmName("showSnackBarOn")
    private fun View.showSnackBar(message: String?) = showSnackBar(this, message)

    private fun handleScanResultForLoan(result: String) {
        // Every scan starts a new lookup, and the single observer registered below handles the
        // results of all of them.
        if (isNetworkAvailable()) {
            if (loanType == "Add Loan") {
                // Only the Add Loan lookup is limited to the current site; every other loan type
                // looks up by scanned value alone.
                scanActivityPresenter?.getLoanableAssets(siteId, result)
                // Observed once: another observer would handle each result again and replay
                // the last asset, even one taken off the list.
                scanActivityPresenter?.scannedResult?.takeIf { !it.hasObservers() }?.observe(this, { scannedAsset ->
                    if (selectedAssetForLoan.size < 10) {
                        // Assets are deduplicated by id rather than by scanned text, so two
                        // different codes for the same asset add it only once.
                        if (!inSelectedAssetForLoan(scannedAsset.id.toString())) {
                            if (AssetApplication.instance.isVibratingEnabled) {
                                vibrateDevice()
                            }
                            selectedAssetForLoan.add(scannedAsset)
                            scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
                            viewBinding.recyclerview.layoutManager?.scrollToPosition(scannedValuesAdapter.itemCount - 1)
                        }
                    } else {
                        viewBinding.parentLay.showSnackBar(getString(R.string.additional_assets_error_message))
                    }
                })

            } else {

                scanActivityPresenter?.getLoanableAssets(result)
                // Observed once: another observer would handle each result again and replay
                // the last asset, even one taken off the list.
                scanActivityPresenter?.scannedResult?.takeIf { !it.hasObservers() }?.observe(this, { scannedAsset ->
                    if (selectedAssetForLoan.size < 10) {
                        if (!inSelectedAssetForLoan(scannedAsset.id.toString())) {
                            if (AssetApplication.instance.isVibratingEnabled) {
                                vibrateDevice()
                            }
                            selectedAssetForLoan.add(scannedAsset)
                            scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
                            viewBinding.recyclerview.layoutManager?.scrollToPosition(scannedValuesAdapter.itemCount - 1)
                        }
                    } else {
                        viewBinding.parentLay.showSnackBar(getString(R.string.additional_assets_error_message))
                    }
                })
            }
        } else {
            viewBinding.parentLay.showSnackBar(getString(R.string.network_unavailable))
        }
    }

    /**
     * Both ids are trimmed before comparing, and an asset with a null id never matches.
     */
    private fun inSelectedAssetForLoan(assetId: String): Boolean {
        selectedAssetForLoan.forEach {
            if (it.id?.trim() == assetId.trim()) {
                return true
            }
        }
        return false
    }

}
