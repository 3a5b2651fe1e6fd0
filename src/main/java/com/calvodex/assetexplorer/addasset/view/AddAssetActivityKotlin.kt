/*
 * Builds a screen that turns a list of scanned barcodes into a new asset, letting the user pick a
 * product type, product and site and enter location, comments and a service-tag flag. Loading,
 * validation and submission are left to the presenter, which calls back through the view interface
 * to show bottom sheets, snackbars and results. The selection sheets report choices back through
 * the selected-item callbacks, which write indexes and ids into presenter fields that the Done
 * action later reads. The presenter's scanned values list is shared with the grid adapter, so
 * removals on either side must be followed by adapter notifications. Whenever the list empties or
 * more scans are requested, this screen hands the list to a scanner activity and finishes itself.
 */
package com.calvodex.assetexplorer.addasset.view

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnProductSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.IOnProductTypeSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelectedKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.presenter.AddAssetPresenterKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.databinding.ActivityAddAssetBinding
import com.calvodex.assetexplorer.failedbarcodes.FailedBarCodesActivityKotlin
import com.calvodex.assetexplorer.scanasset.adapter.AddAssetScannedValuesKotlin
import com.calvodex.assetexplorer.scanasset.view.ScanType
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin
import java.io.Serializable

class AddAssetActivityKotlin : BaseActivityKotlin(), IAddAssetViewKotlin,
    AddAssetScannedValuesKotlin.IOnScannedItemsDataChange, IOnProductTypeSelectedKotlin,
    IOnProductSelectedKotlin, IOnSiteItemSelectedKotlin {

    private lateinit var viewBinding: ActivityAddAssetBinding

    /**
     * Lazy, so the presenter is first built when setupRecyclerView reads its scanned values; the
     * activity passes itself for both constructor arguments.
     */
    val addAssetPresenter: AddAssetPresenterKotlin by lazy {
        AddAssetPresenterKotlin(this, this)
    }

    /**
     * True only when the launching intent asks for SCAN_ASSET or EDIT_BARCODE; it decides whether
     * an emptied list closes the screen or reopens the scanner, and it is given to the adapter.
     */
    var isScanAsset = false
    var scannedValuesAdapter: AddAssetScannedValuesKotlin? = null
    private var retrySnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAddAssetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.title = getString(R.string.add_asset)

        // A missing extra, or any other type, leaves the flag false, which is add-asset mode.
        if (intent.getStringExtra("is_scan_asset") == ScanType.SCAN_ASSET.type || intent.getStringExtra("is_scan_asset") == ScanType.EDIT_BARCODE.type) {
            isScanAsset = true
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))

        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Has to run after isScanAsset is set, because the adapter reads the flag only when it is
        // constructed.
        setupRecyclerView()

        productNameOnClick()

        viewBinding.tvProductType.setOnClickListener {
            addAssetPresenter.getProductType()
        }

        viewBinding.tvSite.setOnClickListener {
            siteListOnCLick()
        }

    }

    override fun onDestroy() {
        // Disposes the presenter's pending work before the activity is torn down, so callbacks do
        // not reach a destroyed view.
        addAssetPresenter.disposeDisposable()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // An invalid form still consumes the click, so nothing is submitted and the menu event
            // goes no further.
            if (addAssetPresenter.isDataInvalid()) return true
            // Builds from 6703 on take the V3 add-asset call
            if (AssetApplication.instance.buildNumber.toInt() >= BuildVersions.V3_API_CRUD) {
                addAssetPresenter.addNewAssetV3()
            } else if (addAssetPresenter.selectedProduct == -1) {
                addAssetPresenter.addNewAsset()
            } else if (addAssetPresenter.productList[addAssetPresenter.selectedProduct].id.equals(
                    "-1",
                    true
                )
            ) {
                // A product entry whose id is "-1" (any case) stands for a typed name, so the text
                // is validated by the presenter before anything is added.
                addAssetPresenter.isProductValid(viewBinding.tvProductName.text.toString().trim())
            } else {
                addAssetPresenter.addNewAsset()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        // Two-column vertical grid of scanned codes.
        val layoutManager = GridLayoutManager(applicationContext, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        viewBinding.rvScannedAssets.layoutManager = layoutManager
        viewBinding.rvScannedAssets.itemAnimator = DefaultItemAnimator()

        scannedValuesAdapter =
            AddAssetScannedValuesKotlin(addAssetPresenter.scannedValues, isScanAsset)
        scannedValuesAdapter?.setDataChangeListener(this)

        // Plural resource chosen by the count, with the count also used as the format argument;
        // for example 3 values selects the "other" form showing 3.
        viewBinding.tvScannedAsset.text = resources.getQuantityString(
            R.plurals.add_asset_scan_asset_count,
            addAssetPresenter.scannedValues.size,
            addAssetPresenter.scannedValues.size
        )

        // Listens only for removals: each one refreshes the count label, and removing the last
        // item either closes a scan-asset screen or sends the user back to the scanner in add
        // mode.
        scannedValuesAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                viewBinding.tvScannedAsset.text = resources.getQuantityString(
                    R.plurals.add_asset_scan_asset_count,
                    addAssetPresenter.scannedValues.size,
                    addAssetPresenter.scannedValues.size
                )
                if (scannedValuesAdapter != null && scannedValuesAdapter!!.itemCount == 0) {
                    if (isScanAsset) {
                        finish()
                    } else {
                        launchScannerActivityForAddAsset()
                    }
                }
            }
        })
        viewBinding.rvScannedAssets.adapter = scannedValuesAdapter
    }

    /**
     * Never closes the screen directly. It shows a non-cancelable confirm dialog, and only "yes"
     * finishes the activity; the toolbar arrow is routed here too.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val result = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.scan_asset_discard_message)
            .setPositiveButton(
                getString(android.R.string.yes)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
            }.setNegativeButton(
                getString(android.R.string.no)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        result.setCancelable(false)
        result.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's camera request is handled; an empty result array, as with an
        // interrupted request, is treated as a denial and shows the settings snackbar.
        if (requestCode == PERMISSION_FOR_ADD_ASSET) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchScannerActivityForAddAsset()
            } else {
                showSettingsnackBar(
                    viewBinding.parentLay,
                    getString(R.string.snackbar_camera_permission_msg)
                )
            }
        }
    }

    private fun launchScannerActivityForAddAsset() {
        // Without camera permission, the request is made instead, and a grant resumes this method
        // through onRequestPermissionsResult.
        if (checkForRequiredPermission("android.permission.CAMERA")) {
            when {
                // With Play services, the scanner activity gets the current list as a string array
                // extra; otherwise the ZXing capture activity gets the list wrapped in a Bundle.
                // Both branches finish this screen, so the scanner carries the list onward.
                checkPlayServices() -> {
                    val intent = Intent(this, ScannerActivityKotlin::class.java)
                    intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.type)
                    intent.putStringArrayListExtra(
                        "scanned_result",
                        addAssetPresenter.scannedValues
                    )
                    startActivity(intent)
                    finish()
                    // Slide animation for the switch to the scanner.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                else -> {
                    val bundle = Bundle()
                    bundle.putStringArrayList(
                        "scanned_result",
                        addAssetPresenter.scannedValues
                    )
                    IntentIntegrator(this)
                        .addExtra("is_scan_asset", ScanType.ADD_ASSET.type)
                        .addExtra("scanned_result", bundle)
                        .setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java)
                        .setOrientationLocked(true)
                        .initiateScan()
                    finish()
                }
            }
        } else {
            requestPermission(arrayOf("android.permission.CAMERA"), PERMISSION_FOR_ADD_ASSET)
        }
    }

    private fun siteListOnCLick() {
        // Disabled so repeated taps cannot start several site loads; enableClickFromSiteTv turns
        // it back on.
        viewBinding.tvSite.isEnabled = false
        addAssetPresenter.getSiteList()
    }

    override fun showSiteListBottomSheet(sitesList: ArrayList<SiteKotlin>, selectedSite: String) {
        SiteListFragmentKotlin.newInstance(sitesList, selectedSite, this).show(
            supportFragmentManager, "dialog"
        )
    }

    /**
     * The passed selection is ignored; the sheet is built from presenter state instead.
     */
    override fun showProductListBottomSheet(selectedProduct: String) {
        openProductNameBottomSheet()
    }

    override fun showProductTypeListBottomSheet() {
        // Opens the type picker with the loaded types, the current index and the label text; the
        // choice comes back through selectedItem.
        ProductTypeFragmentKotlin.newInstance(addAssetPresenter.productType, addAssetPresenter.selectedProductType, viewBinding.tvProductType.text.toString().trim(), this).show(
            supportFragmentManager, "dialog"
        )
    }

    private fun productNameOnClick() {
        viewBinding.tvProductName.setOnClickListener {
            // Product names depend on a chosen type, so without one only an error snackbar
            // appears.
            if (addAssetPresenter.selectedProductType == -1) {
                showSnackBar(getString(R.string.add_asset_error_product_type))
            } else {
                val productTypeId = addAssetPresenter.productType[addAssetPresenter.selectedProductType].id
                addAssetPresenter.getProductNames(productTypeId, viewBinding.tvProductName.text.toString())
            }
        }
    }

    private fun showProductNotAvailableDialogue() {
        MaterialAlertDialogBuilder(this)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(R.string.add_asset_no_product_type_error)
            .setNegativeButton(R.string.add_asset_dismiss) { di: DialogInterface, _: Int ->
                di.dismiss()
            }.setCancelable(false)
            .show()
    }

    /**
     * Lets the presenter close the screen.
     */
    override fun finishActivity() {
        finish()
    }

    override fun showSnackBar(message: String) {
        showSnackBar(viewBinding.parentLay, message)
    }

    override fun getCheckedStatus(): Boolean {
        // Service-tag checkbox, shown only for workstation or server types.
        return viewBinding.serviceTag.isChecked
    }

    /**
     * The returned records go to the failed-barcodes screen as a Serializable extra, and this
     * screen closes.
     */
    override fun onAssetAddedSuccessFully(successCount: Int?, failureCount: Int?, arrayList: ArrayList<RecordKotlin>) {
        val intent = Intent(this, FailedBarCodesActivityKotlin::class.java)
        intent.putExtra("scanned_codes", arrayList as Serializable)
        startActivity(intent)
        finish()
    }

    override fun getLocations(): String {
        return viewBinding.etLocation.text.toString().trim()
    }

    override fun getComment(): String {
        return viewBinding.etComments.text.toString().trim()
    }

    override fun errorOccurred(message: String?) {
        // The message must not be null: requireNotNull throws IllegalArgumentException instead of
        // showing anything.
        showSnackBar(requireNotNull(message))
    }

    /**
     * Swaps the product picker for a free-text field where a new product name can be typed;
     * hideAddProductEditText reverses it.
     */
    override fun showAddProductEditText() {
        viewBinding.tvProductName.visibility = View.GONE
        viewBinding.etProductName.visibility = View.VISIBLE
    }

    override fun hideAddProductEditText() {
        viewBinding.etProductName.visibility = View.GONE
        viewBinding.tvProductName.visibility = View.VISIBLE
    }

    override fun isProductTypeSpinnerVisible(): Boolean {
        // True when the product picker view, not the free-text field, is shown.
        return viewBinding.tvProductName.visibility == View.VISIBLE
    }

    override fun isEtProductNameVisible(): Boolean {
        return viewBinding.etProductName.visibility == View.VISIBLE
    }

    override fun getProductNames(): String {
        return viewBinding.tvProductName.text.toString()
    }

    /**
     * Indefinite snackbar, so it stays until acted on; its action only dismisses it, and every
     * call replaces the stored reference.
     */
    override fun askRetry(message: String?) {
        val parentLay: View = viewBinding.parentLay
        retrySnackbar = Snackbar.make(parentLay, requireNotNull(message), Snackbar.LENGTH_INDEFINITE)
        retrySnackbar?.setActionTextColor(getPrimaryColor())
        retrySnackbar?.setAction(
            getString(R.string.add_asset_retry)
        ) {
            retrySnackbar?.dismiss()
        }
        // Skips show() when this snackbar is already on screen.
        if (retrySnackbar != null && !retrySnackbar!!.isShown) retrySnackbar!!.show()
    }

    override fun onItemRemoved(position: Int) {
        // -1 marks a position the adapter could not resolve and is ignored.
        if (position != -1) {
            // Removes from the shared list first, so the removal observer counts the new size when
            // notified.
            addAssetPresenter.removeItem(position)
            scannedValuesAdapter?.notifyItemRangeRemoved(position, 1)
        }
    }

    override fun onAddMoreClicked() {
        launchScannerActivityForAddAsset()
    }

    override fun selectedProductItem(position: Int, name: String?) {
        // Stored for the Done action, which reads -1 as "no product".
        addAssetPresenter.selectedProduct = position
        if (position == -1) {
            viewBinding.tvProductName.setText(getString(R.string.add_asset_not_selected))
        } else {
            viewBinding.tvProductName.setText(name)
        }
    }

    override fun addNewProduct(name: String) {
        addAssetPresenter.addNewProduct(viewBinding.tvProductType.text.toString().trim(), name)
    }

    /**
     * Callback from the product type sheet, where -1 means the choice was cleared.
     */
    override fun selectedItem(position: Int, productType: ProductTypeKotlin) {
        if (position == -1) {
            viewBinding.tvProductType.setText(getString(R.string.add_asset_not_selected))
        } else {
            // A different type id resets the product to -1 and its label, since the old product
            // belonged to the old type; picking the same type again keeps the product.
            if (addAssetPresenter.selectedProductTypeId != productType.id) {
                addAssetPresenter.selectedProductType = position
                addAssetPresenter.selectedProductTypeId = productType.id ?: ""
                addAssetPresenter.selectedProduct = -1
                viewBinding.tvProductName.setText(getString(R.string.add_asset_not_selected))
                viewBinding.tvProductType.setText(productType.name)
            }
            // Workstation or server types, in any case, show the service-tag checkbox and set the
            // presenter flag; any other type, or a null internal name, hides it and clears the
            // flag.
            if (productType.internalName != null && (productType.internalName.equals("workstation", true) || productType.internalName.equals("server", true))) {
                addAssetPresenter.isWorkstation = true
                viewBinding.serviceTag.visibility = View.VISIBLE
            } else {
                addAssetPresenter.isWorkstation = false
                viewBinding.serviceTag.visibility = View.GONE
            }
        }
    }

    override fun enableClickFromSiteTv() {
        viewBinding.tvSite.isEnabled = true
    }

    private fun openProductNameBottomSheet() {
        if (addAssetPresenter.selectedProductType == -1) {
            showSnackBar(getString(R.string.add_asset_error_product_type))
        } else {
            // A chosen type with no products shows a dismiss-only dialog instead of an empty
            // sheet.
            if (addAssetPresenter.productList.isEmpty()) {
                showProductNotAvailableDialogue()
            } else {
                ProductFragmentKotlin.newInstance(addAssetPresenter.productList, addAssetPresenter.selectedProduct, viewBinding.tvProductName.text.toString().trim(), addAssetPresenter.selectedProductTypeId, this).show(
                    supportFragmentManager, "dialog"
                )
            }
        }
    }

    override fun selectedSiteItem(site: SiteKotlin) {
        // Compared without case; choosing the current site again changes nothing.
        if (!addAssetPresenter.selectedSite.equals(site.id, true)) {
            addAssetPresenter.selectedSite = site.id.toString()
            viewBinding.tvSite.setText(site.name)
        }
    }

    companion object {
        /**
         * Request code that ties the camera permission result back to
         * launchScannerActivityForAddAsset.
         */
        private const val PERMISSION_FOR_ADD_ASSET = 101
    }
}
