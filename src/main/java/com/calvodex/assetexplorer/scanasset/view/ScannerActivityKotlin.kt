/*
 * Runs a camera preview whose frames go to a barcode processor, keeps only codes that match the
 * selected tab's format and lie on the on-screen scan area, and then acts on them according to the
 * "is_scan_asset" intent extra. onCreate builds the list and its adapter, adds the tab listener,
 * waits for layout to measure the scan areas, and then starts the camera. The order matters: the
 * lists must exist before the intent's earlier results are copied in. handleResult then handles
 * each code in one of four ways: it returns one value to the caller, collects up to 10 new assets,
 * fetches loanable assets through the presenter, or opens the result screen. The adapter shows
 * either the raw scanned strings or the assets chosen for a loan, and every change to that list
 * goes through it so the count label stays current.
 */
package com.calvodex.assetexplorer.scanasset.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.barcode.common.Barcode
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.view.AddAssetActivityKotlin
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityScannerBinding
import com.calvodex.assetexplorer.scanasset.adapter.ScannedAssetsAdapterKotlin
import com.calvodex.assetexplorer.scanasset.interfaces.ScanInterface
import com.calvodex.assetexplorer.scanasset.presenter.ScanActivityPresenter
import com.calvodex.assetexplorer.scanasset.view.barcodereader.BarcodeScanningProcessor
import com.calvodex.assetexplorer.scanasset.view.barcodereader.FrameMetadata
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.BarcodeGraphic
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSource
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import java.io.IOException

class ScannerActivityKotlin : BaseActivityKotlin(), BarcodeScanningProcessor.BarcodeResultHandler,
        ScannedAssetsAdapterKotlin.IOnScannedItemsDataChange, ScanInterface {

    private var cameraSource: CameraSource? = null
    private lateinit var viewBinding: ActivityScannerBinding
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Raw values for every mode except loan. setupRecyclerView gives this a new list and hands
     * that list to the adapter, so after that point it must be changed in place and never
     * reassigned, or the adapter would show a stale list.
     */
    var scannedValues = ArrayList<String>()
    private var isQrCode = true

    /**
     * Assigned only in setupRecyclerView, and only when the mode is loan; it is the adapter's
     * backing list in that mode.
     */
    private lateinit var selectedAssetForLoan: ArrayList<AssetKotlin>
    /**
     * Lazy, so the presenter is only built the first time a loan scan asks for assets.
     */
    private val scanActivityPresenter: ScanActivityPresenter by lazy { ScanActivityPresenter(this, this) }
    private var siteId: String? = ""
    private var loanType: String? = ""

    /**
     * Filled with screen coordinates once layout has run (see setupQrCodeScanner), then turned
     * into the RectF forms that checkRect compares against.
     */
    private val barcodeLineRect = Rect()
    private lateinit var barcodeLineRectF: RectF
    private val qrCodeRect = Rect()
    private lateinit var qrCodeRectF: RectF

    private lateinit var barcodeGraphic: BarcodeGraphic
    private lateinit var qrcodeGraphic: BarcodeGraphic

    private lateinit var scannedValuesAdapter: ScannedAssetsAdapterKotlin

    /**
     * Holds the caller's "bundle" extra; site and loan type come from it, and so may any assets
     * already chosen for the loan.
     */
    var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Must run first, because it creates the list and adapter that the intent data below is
        // added to.
        setupRecyclerView()
        viewBinding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position) {
                    0 -> {
                        // Tab 0 is linear-barcode mode, drawn as the scan line; any other tab is
                        // QR mode, drawn as the box. isValidAsset and checkRect read isQrCode.
                        viewBinding.graphicOverlay.mClear()
                        viewBinding.graphicOverlay.add(barcodeGraphic)
                        isQrCode = false
                    }
                    else -> {
                        isQrCode = true
                        viewBinding.graphicOverlay.mClear()
                        viewBinding.graphicOverlay.add(qrcodeGraphic)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        setupQrCodeScanner()

        startCameraSource()

        // Brings back results the caller passed in. The observer added in setupRecyclerView then
        // updates the count label from the adapter's item count.
        if (intent.getStringArrayListExtra("scanned_result") != null) {
            scannedValues.addAll(intent.getStringArrayListExtra("scanned_result")!!)
            scannedValuesAdapter.notifyItemInserted(scannedValues.size - 1)
        }
        // Site and loan type stay as they were (empty strings) when the caller sends no bundle.
        bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            siteId =  bundle?.getString("site")
            loanType = bundle?.getString("loan_type")
            if (bundle?.getSerializable("loaned_assets") != null) {
                selectedAssetForLoan.addAll(bundle?.getSerializable("loaned_assets") as ArrayList<AssetKotlin>)
                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
            }
        }
        viewBinding.btnFlash.setOnClickListener { onFlashClicked() }
        viewBinding.btnClose.setOnClickListener { onCloseButtonCLicked() }
        viewBinding.btnSubmit.setOnClickListener { onDoneClicked() }
    }

    /**
     * The overlay graphics and scan rectangles are built after the first layout pass, because
     * getGlobalVisibleRect only reports real bounds once views have been measured. The listener
     * removes itself so this happens once, and it starts in barcode-line mode with isQrCode false.
     */
    private fun setupQrCodeScanner() {
        viewBinding.qrScanBox.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                viewBinding.barcodeScanLine.getGlobalVisibleRect(barcodeLineRect)
                viewBinding.qrScanBox.getGlobalVisibleRect(qrCodeRect)
                barcodeGraphic = BarcodeGraphic(viewBinding.graphicOverlay, barcodeLineRect)
                qrcodeGraphic = BarcodeGraphic(viewBinding.graphicOverlay, qrCodeRect)
                barcodeLineRectF = barcodeGraphic.getBarcodeRect(barcodeLineRect)
                qrCodeRectF = qrcodeGraphic.getBarcodeRect(qrCodeRect)
                viewBinding.graphicOverlay.mClear()
                isQrCode = false
                viewBinding.graphicOverlay.add(barcodeGraphic)
                viewBinding.qrScanBox.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
    }

    /**
     * Asks before leaving only outside loan mode and only when something has been scanned;
     * otherwise it leaves at once.
     */
    override fun onBackPressed() {
        if (intent.getStringExtra("is_scan_asset") != ScanType.LOAN.type && (!scannedValues.isEmpty())) {
            MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.scan_asset_discard_message)
                    .setPositiveButton(
                            getString(android.R.string.yes)
                    ) { dialog, which ->
                        dialog.dismiss()
                        super.onBackPressed()
                    }
                    .setNegativeButton(
                            getString(android.R.string.no)
                    ) { dialog, which -> dialog.dismiss() }
                    .setCancelable(false)
                    .show()
        } else {
            super.onBackPressed()
        }
    }

    private fun onCloseButtonCLicked() {
        onBackPressed()
    }

    /**
     * A grid with one span set to horizontal gives a single row that scrolls sideways.
     */
    private fun setupRecyclerView() {
        gridLayoutManager = GridLayoutManager(applicationContext, 1)
        gridLayoutManager!!.orientation = RecyclerView.HORIZONTAL
        viewBinding.recyclerview.layoutManager = gridLayoutManager

        if (intent.getStringExtra("is_scan_asset") == ScanType.LOAN.type) {
            selectedAssetForLoan = ArrayList()
            scannedValuesAdapter = ScannedAssetsAdapterKotlin(selectedAssetForLoan, true)
        } else {
            scannedValues = ArrayList()
            scannedValuesAdapter = ScannedAssetsAdapterKotlin(scannedValues)
        }

        viewBinding.recyclerview.adapter = scannedValuesAdapter
        scannedValuesAdapter.setDataChangeListener(this)
        // Both callbacks set the label the same way. Item count picks the plural form and also
        // fills it in, so 3 items show the "3 scanned" form, and 0 items falls back to the
        // scanning text.
        scannedValuesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (scannedValuesAdapter.itemCount > 0) {
                    viewBinding.txtSelectedAsset.text = resources.getQuantityString(
                            R.plurals.scanned_count,
                            scannedValuesAdapter.itemCount,
                            scannedValuesAdapter.itemCount
                    )
                } else {
                    viewBinding.txtSelectedAsset.setText(R.string.scanning)
                }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (scannedValuesAdapter.itemCount > 0) {
                    viewBinding.txtSelectedAsset.text = resources.getQuantityString(
                            R.plurals.scanned_count,
                            scannedValuesAdapter.itemCount,
                            scannedValuesAdapter.itemCount
                    )
                } else {
                    viewBinding.txtSelectedAsset.setText(R.string.scanning)
                }
            }
        })
    }

    /**
     * Compares without regard to case, so "abc1" matches "ABC1". findViewByPosition returns null
     * for items that are not laid out, so only visible matching items shake.
     */
    fun shakeAViewHolder(barcode: String?) {
        for (i in 0 until scannedValues.size) {
            if (scannedValues[i].equals(barcode, ignoreCase = true)) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
                val view = gridLayoutManager?.findViewByPosition(i)
                view?.startAnimation(animation)
            }
        }
    }

    /**
     * Runtime permissions start at API 23 (M). On older releases the camera permission is granted
     * at install, so true is returned.
     */
    private val isCameraPermissionGranted: Boolean
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            } else true
        }

    /**
     * With no camera permission the screen closes. The camera source is built once and reused on
     * later resumes; if the preview fails to start it is released and cleared, so the next call
     * builds a new one.
     */
    private fun startCameraSource() {
        if (!isCameraPermissionGranted) {
            finish()
            return
        }

        if (cameraSource == null) {
            cameraSource = CameraSource(this, viewBinding.graphicOverlay)

            cameraSource!!.setMachineLearningFrameProcessor(BarcodeScanningProcessor(this))
        }
        try {
            viewBinding.preview.start(cameraSource, viewBinding.graphicOverlay)
        } catch (e: IOException) {
            Toast.makeText(this, R.string.scan_asset_camera_error, Toast.LENGTH_SHORT).show()
            cameraSource?.release()
            cameraSource = null
        }
    }

    /**
     * X position of the last ACTION_DOWN, used to measure the swipe on ACTION_UP.
     */
    private var x1 = 0f

    /**
     * The activity gets only the touches its child views do not consume. A swipe counts once the
     * horizontal distance is more than MIN_DISTANCE pixels: a press at 100 and release at 300
     * gives 200, and since the finger moved right, tab 1 (QR) is selected.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
            }
            MotionEvent.ACTION_UP -> {
                val x2 = event.x
                val deltaX: Float = Math.abs(x2 - x1)
                if (deltaX > MIN_DISTANCE) {
                    if (x2 > x1) {
                        // Left to right swipe action
                        if (viewBinding.tablayout.selectedTabPosition != 1) {
                            viewBinding.tablayout.getTabAt(1)?.select()
                        }
                    } else {
                        // Right to left swipe action
                        if (viewBinding.tablayout.selectedTabPosition != 0) {
                            viewBinding.tablayout.getTabAt(0)?.select()
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Called for each processed frame. A code is skipped when its format does not match the tab,
     * when its raw value is missing or longer than 100 characters, or when it falls outside the
     * scan area. Only codes that pass clear the overlay and reach the per-mode handling.
     */
    override fun handleResult(
            barcodes: List<Barcode>,
            frameMetadata: FrameMetadata,
            graphicOverlay: GraphicOverlay
    ) {
        for (i in barcodes.indices) {
            val barcode = barcodes[i]
            val graphic = BarcodeGraphic(graphicOverlay, barcode)

            if (!isValidAsset(barcode) || !isMaxCharRestricted(barcode)) continue

            // getBarcodeRect gives the detected bounds in the same form as the scan rectangles, so
            // checkRect can compare them.
            val boundingBox = graphic.getBarcodeRect(barcode.boundingBox)

            if (!checkRect(boundingBox)) continue

            graphicOverlay.clear()
            if (intent.getStringExtra("is_scan_asset") == ScanType.EDIT_BARCODE.type) {
                if (!isNetworkAvailable()) {
                    showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
                    continue
                }
                // From the next line's block on, the local val intent hides the activity's intent
                // property, so the result is sent through the new Intent. The caller receives the
                // first stored value.
                scannedValues.add(barcode.rawValue!!)
                viewBinding.preview.stop()
                if (AssetApplication.instance.isVibratingEnabled)
                    vibrateDevice()
                viewBinding.preview.visibility = View.GONE
                val intent = Intent()
                intent.putExtra("scanned_result", scannedValues[0])
                setResult(RESULT_OK, intent)
                finish()
            } else if (intent.getStringExtra("is_scan_asset") == ScanType.ADD_ASSET.type) {
                // The duplicate check is exact and case sensitive. With 9 stored, a new code
                // becomes the 10th. Once 10 are stored, the next new code stops the preview and
                // opens the add-asset screen after 1000 ms.
                if (!isDuplicate(barcode.rawValue)) {
                    if (scannedValues.size < 10) {
                        if (AssetApplication.instance.isVibratingEnabled)
                            vibrateDevice()
                        scannedValues.add(barcode.rawValue!!)
                        scannedValuesAdapter.notifyItemInserted(scannedValues.size - 1)
                        viewBinding.recyclerview.layoutManager?.scrollToPosition(scannedValuesAdapter.itemCount - 1)
                    } else {
                        viewBinding.preview.stop()
                        viewBinding.preview.visibility = View.GONE
                        showSnackBar(
                            viewBinding.parentLay,
                            getString(R.string.scan_asset_max_limit_msg)
                        )
                        Handler().postDelayed({ startAddAssetActivity() }, 1000)
                    }
                }
            } else if (intent.getStringExtra("is_scan_asset") == ScanType.LOAN.type) {
                if (!isNetworkAvailable()) {
                    showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
                    continue
                }
                // "Add Loan" looks assets up by site and barcode and compares ids as strings. Any
                // other loan type looks up by barcode alone.
                if (loanType == "Add Loan") {
                    scanActivityPresenter.getLoanableAssets(siteId!!, barcode.rawValue!!)
                    // Observed once: another observer would handle each result again and replay
                    // the last asset, even one taken off the list.
                    scanActivityPresenter.scannedResult.takeIf { !it.hasObservers() }?.observe(this, { asset ->
                        if (selectedAssetForLoan.size < 10) {
                            // Skips an asset whose trimmed id is already selected; at 10 selected
                            // assets, later results only show the error message.
                            if (!inSelectedAssetForLoan(asset.id.toString())) {
                                if (AssetApplication.instance.isVibratingEnabled)
                                    vibrateDevice()
                                selectedAssetForLoan.add(asset)
                                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
                                viewBinding.recyclerview.layoutManager?.scrollToPosition(
                                    scannedValuesAdapter.itemCount - 1
                                )
                            }
                        } else {
                            showSnackBar(
                                viewBinding.parentLay,
                                getString(R.string.additional_assets_error_message)
                            )
                        }
                    })
                } else {
                    scanActivityPresenter.getLoanableAssets(barcode.rawValue!!)
                    // Observed once: another observer would handle each result again and replay
                    // the last asset, even one taken off the list.
                    scanActivityPresenter.scannedResult.takeIf { !it.hasObservers() }?.observe(this, { asset ->
                        if (selectedAssetForLoan.size < 10) {
                            if (!inSelectedAssetForLoan(asset.id)) {
                                if (AssetApplication.instance.isVibratingEnabled)
                                    vibrateDevice()
                                selectedAssetForLoan.add(asset)
                                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size - 1)
                                viewBinding.recyclerview.layoutManager?.scrollToPosition(
                                    scannedValuesAdapter.itemCount - 1
                                )
                            }
                        } else {
                            showSnackBar(
                                viewBinding.parentLay,
                                getString(R.string.additional_assets_error_message)
                            )
                        }
                    })
                }
            } else {
                if (!isNetworkAvailable()) {
                    showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
                    continue
                }
                // trim with it <= ' ' strips spaces and control characters from both ends before
                // the value is passed on.
                scannedValues.add(barcode.rawValue!!.trim { it <= ' ' })
                viewBinding.preview.stop()
                if (AssetApplication.instance.isVibratingEnabled)
                    vibrateDevice()
                viewBinding.preview.visibility = View.GONE
                // Sends the current list and the QR flag to the result screen, then closes this
                // one so back does not return to the scanner.
                val intent = Intent(this, ScanResultActivityKotlin::class.java)
                intent.putExtra("is_qr_code", isQrCode)
                intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
                intent.putExtra("add_asset_result", false)
                intent.putExtra("scanned_result", scannedValues)

                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Ids are trimmed before comparing. A null id matches another null id, because null == null is
     * true.
     */
    private fun inSelectedAssetForLoan(assetId: String?): Boolean {
        for (asset in selectedAssetForLoan) {
            if (asset.id?.trim() == assetId?.trim()) {
                return true
            }
        }
        return false
    }

    private fun isMaxCharRestricted(barcode: Barcode): Boolean {
        // The limit is inclusive: 100 characters pass and 101 are rejected with a message. A code
        // without a raw value is rejected.
        return if ((barcode.rawValue ?: return false).length <= 100) {
            true
        } else {
            showSnackBar(
                viewBinding.parentLay,
                getString(R.string.scan_asset_max_length)
            )
            false
        }
    }

    /**
     * Passes every collected value to the add-asset screen and closes the scanner. With no network
     * it stays open and shows a message.
     */
    private fun startAddAssetActivity() {
        if (!isNetworkAvailable()) {
            showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            return
        }
        val intent = Intent(this, AddAssetActivityKotlin::class.java)
        intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.type)
        intent.putExtra("scanned_result", scannedValues)
        startActivity(intent)
        finish()
    }

    /**
     * contains uses equals, so case must match and a null value never matches the non-null strings
     * stored.
     */
    private fun isDuplicate(rawValue: String?): Boolean {
        return scannedValues.contains(rawValue)
    }

    /**
     * A QR code must fit wholly inside the box, while a linear barcode only has to touch the scan
     * line. RectF.intersect shrinks the receiver, the detected box, to the overlap and leaves
     * barcodeLineRectF unchanged.
     */
    private fun checkRect(barcodeRect: RectF): Boolean {
        return if (isQrCode) {
            qrCodeRectF.contains(barcodeRect)
        } else {
            barcodeRect.intersect(barcodeLineRectF)
        }
    }

    /**
     * Starts the preview again after onPause stopped it. When the flash is off, the button icon is
     * reset to match.
     */
    override fun onResume() {
        super.onResume()
        startCameraSource()
        // To deal with the flash state after onResume
        if (cameraSource?.flash == false) {
            viewBinding.btnFlash.setImageResource(R.drawable.ic_flash_on)
        }
    }

    /**
     * Stops the preview only; the camera source is kept until onDestroy releases it.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.preview.stop()
    }

    /**
     * Does not start AddLoanAssetActivity. The intent is returned as this activity's result and
     * carries the selected assets, the site and the loan type back to the caller.
     */
    private fun startAddLoanActivity() {
        if (!isNetworkAvailable()) {
            showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
            return
        }
        val intent = Intent(this, AddLoanAssetActivity::class.java)
        intent.putExtra("is_scan_asset", false)
        intent.putExtra("scanned_result", selectedAssetForLoan)
        intent.putExtra("site", siteId)
        intent.putExtra("loan_type", loanType)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
        vibrator?.cancel()
    }

    /**
     * Both loan types return the selection even when it is empty. Every other mode needs at least
     * one scanned value before moving on.
     */
    private fun onDoneClicked() {
        if (loanType == "Add Loan" || loanType == "Return Loan") {
            startAddLoanActivity()
        } else {
            if (!scannedValues.isEmpty()) {
                startAddAssetActivity()
            } else {
                showSnackBar(viewBinding.parentLay, getString(R.string.scan_validation))
            }
        }
    }

    /**
     * Called by the adapter. The flag says which list backs it, and notifyItemRemoved fires the
     * observer, which updates the count label.
     */
    override fun onItemRemoved(position: Int, isLoan: Boolean) {
        if (isLoan) {
            selectedAssetForLoan.removeAt(position)
        } else {
            scannedValues.removeAt(position)
        }
        scannedValuesAdapter.notifyItemRemoved(position)
    }

    /**
     * In QR mode only QR codes pass; in barcode mode every format except QR passes. For example, a
     * QR code seen on tab 0 gives false == true, which is false.
     */
    private fun isValidAsset(barcode: Barcode): Boolean {
        return isQrCode == (barcode.format == Barcode.FORMAT_QR_CODE)
    }

    /**
     * Does nothing until a camera source exists. The icon shows the action a tap will take: with
     * the flash on, the icon becomes the "on" image as the flash turns off.
     */
    private fun onFlashClicked() {
        val flash = cameraSource?.flash ?: return
        if (flash) {
            viewBinding.btnFlash.setImageResource(R.drawable.ic_flash_on)
            cameraSource?.flash = false
        } else {
            viewBinding.btnFlash.setImageResource(R.drawable.ic_flash_off)
            cameraSource?.flash = true
        }
    }

    /**
     * ScanInterface callbacks from the presenter; both show the message in a snackbar.
     */
    override fun successMessage(message: String) {
        showSnackBar(viewBinding.parentLay, message)
    }

    override fun failureMessage(message: String?) {
        showSnackBar(viewBinding.parentLay, message)
    }

    companion object {
        /**
         * Swipe threshold in pixels, since MotionEvent.x is given in pixels.
         */
        const val MIN_DISTANCE = 150
    }
}
