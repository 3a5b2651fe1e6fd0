/*
 * Runs the edit-asset screen as the view half of a presenter pair. onCreate builds an
 * EditAssetPresenter around this activity and asks it to fetch the asset; the presenter then calls
 * back into the IEditAssetView overrides to fill the form, open pickers, report errors or finish
 * with a result. Picker fragments answer through the listener overrides, which write selected ids,
 * positions, names and date objects into the presenter's fields. The activity and presenter share
 * these fields as form state. Several placeholder strings stand for "nothing selected":
 * validateFields and the getters compare against them, so their text and the form state are tied
 * together. On save, validateFields must return "Success" before editAssetDetails is called.
 */
package com.calvodex.assetexplorer.editasset.view

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnProductSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelectedKotlin
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.view.ProductFragmentKotlin
import com.calvodex.assetexplorer.addasset.view.SiteListFragmentKotlin
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.basesetup.DatePickerFragment
import com.calvodex.assetexplorer.databinding.ActivityEditAssetBinding
import com.calvodex.assetexplorer.editasset.adapter.UdfFieldsAdapter
import com.calvodex.assetexplorer.editasset.model.UdfField
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.editasset.model.Vendor
import com.calvodex.assetexplorer.editasset.presenter.EditAssetPresenter
import com.calvodex.assetexplorer.scanasset.view.ScanType
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin
import com.calvodex.assetexplorer.searchasset.model.ExpiryDateKotlin
import com.calvodex.assetexplorer.searchasset.model.WarrantyExpiryKotlin
import com.calvodex.assetexplorer.utils.AEDateUtils
import com.calvodex.assetexplorer.utils.IntentKeysKotlin

/**
 * Implements every picker listener interface, so the pickers and fragments opened below receive
 * this activity and call back into it.
 */
class EditAssetActivity : BaseActivityKotlin(), IEditAssetView, IOnProductSelectedKotlin, 
    IOnSiteItemSelectedKotlin, IOnVendorSelected, IOnPickListItemSelected, IOnStateSelected,
    IOnUserSelected, IOnDepartmentSelected, IOnAssetSelected, IAssociatedTo {

    
    /**
     * Created in onCreate; touching it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editAssetPresenter: EditAssetPresenter
    
    private lateinit var viewBinding: ActivityEditAssetBinding
    
    /**
     * Replaced with a new Snackbar on each askRetry call. It is only read inside that method and
     * its action.
     */
    private lateinit var retrySnackBar: Snackbar

    /**
     * The binding is inflated and set as content before the presenter is built, because presenter
     * callbacks write straight into viewBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEditAssetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        editAssetPresenter = EditAssetPresenter(this, this)
        
        // Read right after the presenter is constructed and before fetchAssetDetails, so the title
        // comes from whatever asset details the presenter holds at construction.
        supportActionBar?.title = editAssetPresenter.getAssetDetails().name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Uses the non-null assertion, which depends on setSupportActionBar having installed the
        // toolbar a few lines above.
        supportActionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.toolbar_backarrow
            )
        )
        // Issued last so that every callback it triggers finds the binding, action bar and
        // presenter already in place.
        editAssetPresenter.fetchAssetDetails()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_asset_menu, menu)
        return true
    }

    /**
     * Only the done item is handled here. Every item still falls through to super, and its return
     * value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // validateFields returns the literal "Success" when all checks pass, and otherwise the
            // message to show. When it fails, it is evaluated a second time to get that message.
            if (validateFields() == "Success") {
                editAssetPresenter.editAssetDetails()
            } else {
                showSnackBar(validateFields())
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a fresh adapter on each call from the presenter's field definitions and value lists.
     * It also makes the header and list visible, since both start hidden until fields arrive.
     */
    private fun setUdfRecyclerView() {
        val udfFieldsAdapter = UdfFieldsAdapter(this)
        udfFieldsAdapter.setFieldListItem(editAssetPresenter.udfFieldsList)
        udfFieldsAdapter.setValuesListItem(editAssetPresenter.udfFieldValues)
        viewBinding.udfHeader.setVisibility(View.VISIBLE)
        viewBinding.eaUdfFieldsRecyclerView.visibility = View.VISIBLE
        viewBinding.eaUdfFieldsRecyclerView.adapter = udfFieldsAdapter
        viewBinding.eaUdfFieldsRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.eaUdfFieldsRecyclerView.setHasFixedSize(true)
    }

    /**
     * Same as setUdfRecyclerView, but uses the presenter's workstation lists and the workstation
     * header and recycler.
     */
    private fun setWorkstationUdfRecyclerView() {
        val udfFieldsAdapter = UdfFieldsAdapter(this)
        udfFieldsAdapter.setFieldListItem(editAssetPresenter.workstationUdfFieldsList)
        udfFieldsAdapter.setValuesListItem(editAssetPresenter.workstationUdfFieldValues)
        viewBinding.wsUdfHeader.setVisibility(View.VISIBLE)
        viewBinding.eaWorkstationUdfFieldsRecyclerView.visibility = View.VISIBLE
        viewBinding.eaWorkstationUdfFieldsRecyclerView.adapter = udfFieldsAdapter
        viewBinding.eaWorkstationUdfFieldsRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.eaWorkstationUdfFieldsRecyclerView.setHasFixedSize(true)
    }

    /**
     * Copies the loaded asset into the form. Where a value is missing, it writes the placeholder
     * strings that the getters and validateFields later treat as "unset".
     */
    override fun setAssetDetailValues() {
        
        viewBinding.etCiName.setText(editAssetPresenter.getAssetDetails().name)
        viewBinding.etEaProductType.setText(editAssetPresenter.getAssetDetails().productType?.name)
        viewBinding.etEaProductName.setText(editAssetPresenter.getAssetDetails().product?.name)
        viewBinding.etEaBarcode.setText(editAssetPresenter.getAssetDetails().barcode)
        viewBinding.etEaAssetState.setText(editAssetPresenter.getAssetDetails().state?.name)

        
        // A missing site shows the not_associated_to_any_site text. getSiteName maps that exact
        // text back to null.
        val siteName = editAssetPresenter.getAssetDetails().site?.name ?: getString(R.string.not_associated_to_any_site)
        viewBinding.etEaSite.setText(siteName)

        // "-" stands for an unset location
        if (editAssetPresenter.getAssetDetails().location != null && editAssetPresenter.getAssetDetails().location != "-") {
            viewBinding.etEaLocation.setText(editAssetPresenter.getAssetDetails().location)
        }

        
        // A missing vendor shows select_for_pick_list, which getVendorName maps back to null.
        val vendorName = editAssetPresenter.getAssetDetails().vendor?.name ?: getString(R.string.select_for_pick_list)
        viewBinding.etEaVendor.setText(vendorName)

        
        // These helpers also store the department and user ids, and the used-by asset name, in the
        // presenter. The pickers later use these as the current selection.
        setDepartmentDetails()
        
        
        setUserDetails()
        setUsedByAssetDetails()

        
        // For asset tag and serial number, a null value leaves the field as it is instead of
        // overwriting it.
        if (editAssetPresenter.getAssetDetails().assetTag != null) {
            viewBinding.etEaAssetTag.setText(editAssetPresenter.getAssetDetails().assetTag)
        }
        if (editAssetPresenter.getAssetDetails().orgSerialNumber != null) {
            viewBinding.etEaOrgSerialNumber.setText(editAssetPresenter.getAssetDetails().orgSerialNumber)
        }

        
        viewBinding.etEaPurchaseCost.setText(editAssetPresenter.getAssetDetails().purchaseCost)

        
        // Each date is stored as a millisecond string and converted with toLong, so a non-numeric
        // value throws NumberFormatException. For example, value "86400000" becomes 86400000L and
        // is passed to convertMsToDateFormat. An empty or null value leaves the field unset.
        if (editAssetPresenter.getAssetDetails().acquisitionDate != null && !editAssetPresenter.getAssetDetails()
                .acquisitionDate?.value.isNullOrEmpty()
        ) {
            viewBinding.etEaAcquisitionDate.setText(
                AEDateUtils.convertMsToDateFormat(editAssetPresenter.getAssetDetails().acquisitionDate?.value?.toLong()
                    ?: 0L)
            )
            
        }

        
        if (editAssetPresenter.getAssetDetails().expiryDate != null && !editAssetPresenter.getAssetDetails()
                .expiryDate?.value.isNullOrEmpty()
        ) {
            viewBinding.etEaExpiryDate.setText(
                AEDateUtils.convertMsToDateFormat(editAssetPresenter.getAssetDetails().expiryDate?.value?.toLong()
                    ?: 0L)
            )
        }

        
        if (editAssetPresenter.getAssetDetails().warrantyExpiry != null && !editAssetPresenter.getAssetDetails()
                .warrantyExpiry?.value.isNullOrEmpty()
        ) {
            viewBinding.etEaWarrantyDate.setText(
                AEDateUtils.convertMsToDateFormat(editAssetPresenter.getAssetDetails().warrantyExpiry?.value?.toLong()
                    ?: 0L)
            )
            
        }

        
        // Runs only after every field holds its loaded value, so any state-driven ownership logic
        // in the presenter sees the loaded data.
        editAssetPresenter.manipulateStateFields()
        
        
        // Listeners are attached only once details have loaded, so taps before that do nothing. A
        // repeated load replaces each listener rather than adding a second one.
        setOnClickListenerForFields()
    }

    /**
     * selectedAsset holds a name, not an id. It is set to the placeholder text when there is no
     * used-by asset, and onAssetSelected compares against it by name.
     */
    private fun setUsedByAssetDetails() {
        
        val usedByAssetName = editAssetPresenter.getAssetDetails().usedByAsset?.name
            ?: getString(R.string.select_for_pick_list)
        viewBinding.etEaAssociatedAsset.setText(usedByAssetName)
        editAssetPresenter.selectedAsset = usedByAssetName
    }

    /**
     * An empty selectedUserId means "no user". The user field then shows just_select_department,
     * which validateFields checks for.
     */
    private fun setUserDetails() {
        editAssetPresenter.selectedUserId = editAssetPresenter.getAssetDetails().user?.id ?: ""
        viewBinding.etEaUser.setText(
            editAssetPresenter.getAssetDetails().user?.name
                ?: getString(R.string.just_select_department)
        )
    }

    /**
     * An empty selectedDepartmentId means "no department", shown as the just_select_user
     * placeholder.
     */
    private fun setDepartmentDetails() {
        editAssetPresenter.selectedDepartmentId =
            editAssetPresenter.getAssetDetails().department?.id ?: ""
        viewBinding.etEaDepartment.setText(
            editAssetPresenter.getAssetDetails().department?.name
                ?: getString(R.string.just_select_user)
        )
    }

    /**
     * Resets the association mode text to the placeholder and hides all four ownership layouts.
     * The user, department and asset texts stay as they were.
     */
    override fun hideOwnerShipFields() {
        viewBinding.etEaAssociateTo.setText(getString(R.string.select_for_pick_list))
        viewBinding.layEaAssociateTo.visibility = View.GONE
        viewBinding.layEaUser.visibility = View.GONE
        viewBinding.layEaDepartment.visibility = View.GONE
        viewBinding.layEaAssociatedAsset.visibility = View.GONE
    }

    
    /**
     * Reloads user, department and asset from the asset details, dropping any picks made since
     * loading, and then chooses a mode. A used-by asset wins first, then department, then user.
     * With none of these set, the mode falls back to user/department unless association is
     * possible and the asset is a component. For example, no owner, association possible and
     * isComponent true gives the asset mode.
     */
    override fun showOwnerShipFields() {
        viewBinding.layEaAssociateTo.visibility = View.VISIBLE
        setUsedByAssetDetails()
        setDepartmentDetails()
        setUserDetails()
        if (editAssetPresenter.getAssetDetails().usedByAsset != null) {
            showAssociatedToAssetFields()
            viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_asset))
        } else if (editAssetPresenter.getAssetDetails().department != null) {
            showAssociatedToUserFields()
            viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_user_department))
        } else if (editAssetPresenter.getAssetDetails().user != null) {
            showAssociatedToUserFields()
            viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_user_department))
        } else {
            val isAssetAssociationPossible = editAssetPresenter.isAssetAssociationPossible
            // The non-null assertion throws if the presenter has not yet set
            // isAssetAssociationPossible.
            if (!isAssetAssociationPossible!!) {
                showAssociatedToUserFields()
                viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_user_department))
            } else {
                if (editAssetPresenter.isComponent) {
                    viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_asset))
                    showAssociatedToAssetFields()
                } else if (!editAssetPresenter.isComponent) {
                    showAssociatedToUserFields()
                    viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_user_department))
                }
            }
        }
    }

    /**
     * The user/department and asset layouts are mutually exclusive. The association-mode layout
     * itself is left untouched by both helpers.
     */
    private fun showAssociatedToUserFields() {
        viewBinding.layEaAssociatedAsset.visibility = View.GONE
        viewBinding.layEaUser.visibility = View.VISIBLE
        viewBinding.layEaDepartment.visibility = View.VISIBLE
    }

    private fun showAssociatedToAssetFields() {
        viewBinding.layEaUser.visibility = View.GONE
        viewBinding.layEaDepartment.visibility = View.GONE
        viewBinding.layEaAssociatedAsset.visibility = View.VISIBLE
    }

    /**
     * Checks run in order, and the first failure wins: empty name, then empty product, then
     * ownership. The product failure reuses the product sheet title as its message.
     */
    private fun validateFields(): String {
        return when {
            viewBinding.etCiName.text.toString() == "" -> {
                "Provide CI Name"
            }
            viewBinding.etEaProductName.text.toString() == "" -> {
                getString(R.string.add_asset_select_product_bottom_sheet_title)
            }
            else -> {
                // Ownership is checked only when the presenter mandates it. In asset mode, an
                // asset must be picked. In any other mode, it fails only when both user and
                // department still show their placeholders. For example, user placeholder with
                // department "Finance" passes.
                if (editAssetPresenter.mandateOwnerShip) {
                    if (viewBinding.etEaAssociateTo.text.toString() == getString(R.string.associated_to_asset)) {
                        if (viewBinding.etEaAssociatedAsset.text.toString() == getString(R.string.select_for_pick_list))
                            return "Provide Associated User or Asset"
                    } else if (viewBinding.etEaUser.text.toString() == getString(R.string.just_select_department))
                        if (viewBinding.etEaDepartment.text.toString() == getString(R.string.just_select_user))
                            return "Provide Associated User or Asset"
                }
                "Success"
            }
        }
    }

    /**
     * Each picker field disables itself before asking the presenter for data, so a second tap
     * cannot start a parallel request. setClickable turns them back on after dismissProgress.
     */
    private fun setOnClickListenerForFields() {
        // Tapping the drawable icon inside the barcode field opens a scanner instead of a list.
        viewBinding.etEaBarcode.onDrawableIconClickListener = { openScannerActivity() }
        viewBinding.etEaProductType.setOnClickListener {
            showSnackBar(getString(R.string.cannot_be_edited))
        }
        viewBinding.etEaProductName.setOnClickListener {
            viewBinding.etEaProductName.isEnabled = false
            // The current product text is passed to the presenter along with the request.
            editAssetPresenter.getProductNames(viewBinding.etEaProductName.text.toString())
        }
        viewBinding.etEaAssetState.setOnClickListener {
            viewBinding.etEaAssetState.isEnabled = false
            editAssetPresenter.getStateList()
        }
        viewBinding.etEaUser.setOnClickListener {
            viewBinding.etEaUser.isEnabled = false
            editAssetPresenter.getUsersList()
        }
        setOnClickForAssociatedTo()
        viewBinding.etEaDepartment.setOnClickListener {
            viewBinding.etEaDepartment.isEnabled = false
            editAssetPresenter.fetchDepartmentList()
        }
        viewBinding.etEaAssociatedAsset.setOnClickListener {
            viewBinding.etEaAssociatedAsset.isEnabled = false
            // Always requests used-by assets with an empty query.
            editAssetPresenter.getUsedByAssets("")
        }
        viewBinding.etEaSite.setOnClickListener {
            viewBinding.etEaSite.isEnabled = false
            editAssetPresenter.getSiteList()
        }
        setOnClickForAcquisitionDate()
        setOnClickForExpiryDate()
        setOnClickForWarrantyExpiryDate()
        viewBinding.etEaVendor.setOnClickListener {
            viewBinding.etEaVendor.isEnabled = false
            editAssetPresenter.getVendorList(viewBinding.etEaVendor.text.toString())
        }
    }

    /**
     * Opens a scanner when the camera permission is held. Otherwise it requests the permission,
     * and onRequestPermissionsResult calls this method again once it is granted.
     */
    private fun openScannerActivity() {
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            // Without Play Services the ZXing based scanner is used instead
            if (checkPlayServices()) {
                val intent = Intent(this@EditAssetActivity, ScannerActivityKotlin::class.java)
                // Both scanner branches pass the same "is_scan_asset" extra carrying the
                // EDIT_BARCODE scan type.
                intent.putExtra(
                    "is_scan_asset",
                    ScanType.EDIT_BARCODE.type
                )
                startActivityForResult(
                    intent,
                    IntentKeysKotlin.EDIT_BARCODE_REQUEST_CODE
                )
            } else {
                val integrator = IntentIntegrator(this@EditAssetActivity)
                integrator.setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java)
                integrator.setOrientationLocked(true)
                integrator.addExtra(
                    "is_scan_asset",
                    ScanType.EDIT_BARCODE.type
                )
                // The ZXing integrator starts its capture activity with
                // IntentIntegrator.REQUEST_CODE, which is one of the two codes onActivityResult
                // accepts.
                integrator.initiateScan()
            }
        } else {
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_FOR_SCAN_ASSET)
        }
    }

    companion object {
        
        
        /**
         * Request code matched in onRequestPermissionsResult, used only for the camera request
         * made before scanning.
         */
        private const val PERMISSION_FOR_SCAN_ASSET = 100
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array or a denial shows a snackbar that points the user to settings
            // instead of retrying.
            PERMISSION_FOR_SCAN_ASSET -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScannerActivity()
            } else {
                showSettingsnackBar(
                    viewBinding.layEditAsset,
                    getString(R.string.snackbar_camera_permission_msg)
                )
            }
        }
    }

    /**
     * Cancelled results and null intents are ignored. A successful scan replaces the barcode text
     * with the "scanned_result" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result comes either from the Play Services scanner or from the ZXing scanner
        if ((requestCode == IntentKeysKotlin.EDIT_BARCODE_REQUEST_CODE || requestCode == IntentIntegrator.REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                viewBinding.etEaBarcode.setText(intent.getStringExtra("scanned_result"))
            }
        }
    }

    /**
     * Passes the current warranty value, then the acquisition and expiry dates, each as
     * milliseconds or 0L when unset. The picked value goes through setWarrantyExpiryDate.
     */
    private fun setOnClickForWarrantyExpiryDate() {
        viewBinding.etEaWarrantyDate.setOnClickListener {
            val ft = supportFragmentManager
            val datePickerFragment = DatePickerFragment(
                this@EditAssetActivity,
                editAssetPresenter.warrantyExpiry?.value?.toLong() ?: 0L,
                editAssetPresenter.acquisitionDate?.value?.toLong() ?: 0L,
                editAssetPresenter.expiryDate?.value?.toLong() ?: 0L
            )
            datePickerFragment.getDateValueFromDatePicker = { setWarrantyExpiryDate(it) }
            datePickerFragment.show(ft, "datePicker")
        }
    }

    /**
     * Passes the current expiry value and the acquisition date, each 0L when unset. The picked
     * value goes through setExpiryDate.
     */
    private fun setOnClickForExpiryDate() {
        viewBinding.etEaExpiryDate.setOnClickListener {
            val ft = supportFragmentManager
            val datePickerFragment = DatePickerFragment(
                this@EditAssetActivity,
                editAssetPresenter.expiryDate?.value?.toLong() ?: 0L,
                editAssetPresenter.acquisitionDate?.value?.toLong() ?: 0L
            )
            datePickerFragment.getDateValueFromDatePicker = { setExpiryDate(it) }
            datePickerFragment.show(ft, "datePicker")
        }
    }

    /**
     * Passes only the current acquisition value, or 0L, and routes the picked value through
     * setAcquisitionDate.
     */
    private fun setOnClickForAcquisitionDate() {
        viewBinding.etEaAcquisitionDate.setOnClickListener {
            val ft = supportFragmentManager
            val datePickerFragment = DatePickerFragment(
                this@EditAssetActivity,
                editAssetPresenter.acquisitionDate?.value?.toLong() ?: 0L
            )
            datePickerFragment.getDateValueFromDatePicker = { setAcquisitionDate(it) }
            datePickerFragment.show(ft, "datePicker")
        }
    }

    /**
     * The mode chooser opens only when association is possible and the asset is not a component.
     * The non-null assertion throws if the presenter has not set that flag. The activity is passed
     * as listener, and selectedFirstItem and selectedSecondItem switch the mode.
     */
    private fun setOnClickForAssociatedTo() {
        viewBinding.etEaAssociateTo.setOnClickListener {
            val isAssetAssociationPossible = editAssetPresenter.isAssetAssociationPossible!!
            if (isAssetAssociationPossible && !editAssetPresenter.isComponent) {
                AssociatedToFragment(
                    this@EditAssetActivity,
                    viewBinding.etEaAssociateTo.text.toString()
                )
                    .show(supportFragmentManager, "dialog")
            } else {
                showSnackBar(getString(R.string.cannot_be_edited))
            }
        }
    }

    
    /**
     * Re-enables the picker fields through dismissProgress and shows an indefinite snackbar. Its
     * action always re-runs fetchAssetDetails, whatever request failed.
     */
    override fun askRetry(message: String) {
        dismissProgress()
        retrySnackBar =
            Snackbar.make(viewBinding.layEditAsset, message, Snackbar.LENGTH_INDEFINITE)
        retrySnackBar.setActionTextColor(getPrimaryColor())
        retrySnackBar.setAction(getString(R.string.add_asset_retry)) {
            retrySnackBar.dismiss()
            editAssetPresenter.fetchAssetDetails()
        }
        if (!retrySnackBar.isShown) {
            retrySnackBar.show()
        }
    }

    override fun showSnackBar(message: String) {
        showSnackBar(viewBinding.layEditAsset, message)
    }

    /**
     * Pairs with the self-disabling click listeners: hiding progress also re-enables every picker
     * field.
     */
    override fun dismissProgress() {
        super.dismissProgress()
        setClickable()
    }

    /**
     * Re-enables the seven fields that disable themselves on tap. The date fields and
     * association-mode field never disable themselves, so they are not listed.
     */
    override fun setClickable() {
        viewBinding.etEaProductName.isEnabled = true
        viewBinding.etEaAssetState.isEnabled = true
        viewBinding.etEaUser.isEnabled = true
        viewBinding.etEaDepartment.isEnabled = true
        viewBinding.etEaAssociatedAsset.isEnabled = true
        viewBinding.etEaSite.isEnabled = true
        viewBinding.etEaVendor.isEnabled = true
    }

    /**
     * Reads the product list, selected position and product type id from the presenter. An empty
     * presenter list shows the no-product dialog instead of the sheet.
     */
    override fun showProductNameBottomSheetFragment(
        productsList: ArrayList<ProductKotlin>,
        selectedProduct: Int,
    ) {
        if (editAssetPresenter.productList.isEmpty()) {
            showProductNotAvailableDialogue()
        } else {
            ProductFragmentKotlin.newInstance(
                editAssetPresenter.productList,
                editAssetPresenter.selectedProductPosition,
                viewBinding.etEaProductName.text.toString().trim(),
                editAssetPresenter.selectedProductTypeId,
                this@EditAssetActivity
            ).show(supportFragmentManager, "dialog")
        }
    }

    override fun showUsersBottomSheetFragment(
        users: ArrayList<UserDetail>,
        selectedUser: String,
        department: String,
    ) {
        // Appends an entry labelled with the just_select_department placeholder, with empty and
        // null values. This gives the list a way back to "no user", which onUserSelected handles
        // as an empty id. The entry is added to the list passed in, on every call.
        users.add(
            UserDetail(
                getString(R.string.just_select_department), "", null
            )
        )
        UserFragment(
            users,
            editAssetPresenter.selectedUserId,
            department,
            this@EditAssetActivity,
            true
        ).show(supportFragmentManager, "dialog")
    }

    override fun showDepartmentBottomSheetFragment(
        departmentList: ArrayList<DepartmentKotlin>,
        selectedDepartmentPosition: String,
    ) {
        // The current selection is the presenter's selectedDepartmentId, not the parameter.
        DepartmentFragment(
            departmentList,
            editAssetPresenter.selectedDepartmentId,
            this@EditAssetActivity
        ).show(supportFragmentManager, "dialog")
    }

    override fun showAssetStateBottomSheetFragment(stateList: ArrayList<AssetStateDataKotlin>) {
        // The current state is identified by the state field's text.
        StateListFragment(
            stateList,
            viewBinding.etEaAssetState.text.toString(),
            this@EditAssetActivity
        )
            .show(supportFragmentManager, "dialog")
    }

    override fun showSiteListBottomSheetFragment(siteList: ArrayList<SiteKotlin>, selectedSite: String) {
        val siteListFragmentKotlin = SiteListFragmentKotlin.newInstance(siteList, selectedSite, this)
        siteListFragmentKotlin.show(supportFragmentManager, "dialog")
    }

    override fun showVendorsBottomSheetFragment(vendors: ArrayList<Vendor>, selectedVendor: Int) {
        // A position of -1 means no vendor is selected, so the field is reset to the placeholder
        // before the sheet opens.
        if (selectedVendor == -1) viewBinding.etEaVendor.setText(
            getString(
                R.string.select_for_pick_list
            )
        )
        VendorFragment(vendors, selectedVendor, this@EditAssetActivity)
            .show(supportFragmentManager, "dialog")
    }

    override fun onPickListBottomSheet(
        pickListItems: ArrayList<String>,
        selectedItem: Int,
        id: String,
    ) {
        // Opens a pick list for one UDF field. The answer returns through onPickListItemSelected
        // with the field identifier.
        PickListItemsFragment(pickListItems, selectedItem, id, this).show(
            supportFragmentManager, "dialog"
        )
    }

    override fun showAssetsBottomSheetFragment(assetList: ArrayList<AssetDataKotlin>) {
        // The current selection is passed as the asset name held in selectedAsset.
        AssetsFragment(assetList, this@EditAssetActivity, editAssetPresenter.selectedAsset)
            .show(supportFragmentManager, "dialog")
    }

    
    /**
     * Delegates to setUdfRecyclerView, which reads both fields and values from the presenter.
     */
    override fun setUdfFieldsRecyclerView(udfFieldsList: ArrayList<UdfField>) {
        
        setUdfRecyclerView()
    }

    
    override fun setWorkstationUdfFieldsRecyclerView(workstationUdfFieldsList: ArrayList<UdfField>) {
        
        setWorkstationUdfRecyclerView()
    }

    
    /**
     * Returns RESULT_OK with the edited asset under "asset_details" and the "is_edited_asset"
     * flag, then closes the screen.
     */
    override fun assetEditedSuccessfully(asset: AssetKotlin) {
        val intent = Intent()
        intent.putExtra("asset_details", asset)
        intent.putExtra("is_edited_asset", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Returns RESULT_OK with only the "is_deleted_asset" flag, then closes the screen.
     */
    override fun assetDeleted() {
        val intent = Intent()
        intent.putExtra("is_deleted_asset", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun addNewProduct(name: String) {
        // The new product is created under the product type currently shown in the read-only type
        // field.
        editAssetPresenter.addNewProduct(viewBinding.etEaProductType.text.toString(), name)
    }

    override fun onProductAdded(productName: String) {
        showSnackBar(getString(R.string.product_added))
        viewBinding.etEaProductName.setText(productName)
    }

    override fun selectedSiteItem(site: SiteKotlin) {
        // The site id is stored as a string in the presenter, and the name is shown.
        editAssetPresenter.selectedSiteId = site.id.toString()
        viewBinding.etEaSite.setText(site.name)
    }

    override fun selectedProductItem(position: Int, name: String?) {
        editAssetPresenter.selectedProductPosition = position
        // Position -1 means no product. The placeholder is shown, and getProductName maps it to an
        // empty string.
        if (position == -1) {
            viewBinding.etEaProductName.setText(getString(R.string.select_for_pick_list))
        } else viewBinding.etEaProductName.setText(name)
    }

    /**
     * Acts only when no user is stored or a different user is picked. A user with a department
     * also sets that department and may offer to switch the site. The placeholder entry has an
     * empty id, which clears the department text and id.
     */
    override fun onUserSelected(userId: String, name: String, department: DepartmentKotlin?) {
        if (editAssetPresenter.selectedUserId == "" || editAssetPresenter.selectedUserId != userId) {
            editAssetPresenter.selectedUserId = userId
            viewBinding.etEaUser.setText(name)
            if (department != null) {
                viewBinding.etEaDepartment.setText(department.name)
                editAssetPresenter.selectedDepartmentId = department.id.toString()
                val site = department.site
                if (site != null && viewBinding.etEaSite.text.toString() != site.name) {
                    showChangeSiteAlertDialog(site, name)
                }
            }
            if (userId == "") {
                viewBinding.etEaDepartment.setText(getString(R.string.just_select_user))
                editAssetPresenter.selectedDepartmentId = ""
            }
        }
    }

    /**
     * Only a real change is stored. The presenter is then told the new state text so it can update
     * the ownership fields.
     */
    override fun onStateSelected(state: AssetStateDataKotlin) {
        if (editAssetPresenter.selectedState != state.name) {
            editAssetPresenter.selectedState = state.name
            viewBinding.etEaAssetState.setText(state.name)
            editAssetPresenter.updateStateOwnerShipFields(null, viewBinding.etEaAssetState.text.toString())
        }
    }

    /**
     * Choosing a new department resets the user to its placeholder and clears selectedUserId. If
     * the department's site differs from the shown one, a site switch is offered.
     */
    override fun onDepartmentSelected(department: DepartmentKotlin) {
        if (editAssetPresenter.selectedDepartmentId != department.id) {
            viewBinding.etEaDepartment.setText(department.name)
            editAssetPresenter.selectedDepartmentId = department.id.toString()
            viewBinding.etEaUser.setText(getString(R.string.just_select_department))
            val site = department.site
            if (site != null && site.name != viewBinding.etEaSite.text.toString()) {
                showChangeSiteAlertDialog(site, department.name)
            }
            editAssetPresenter.selectedUserId = ""
        }
    }

    /**
     * Assets are compared by name. Picking a different one clears the stored department and user
     * ids, and offers a site switch when the asset's site differs.
     */
    override fun onAssetSelected(asset: AssetDataKotlin) {
        if (asset.name != editAssetPresenter.selectedAsset) {
            editAssetPresenter.selectedAsset = asset.name.toString()
            viewBinding.etEaAssociatedAsset.setText(asset.name)
            val site = asset.site
            if (site != null && site.name != viewBinding.etEaSite.text.toString()) {
                showChangeSiteAlertDialog(site, asset.name)
            }
            editAssetPresenter.selectedDepartmentId = ""
            editAssetPresenter.selectedUserId = ""
        }
    }

    /**
     * Only a new position is stored. The name is read from the presenter's vendorList at that
     * index.
     */
    override fun onVendorItemSelected(position: Int) {
        if (editAssetPresenter.selectedVendorPosition != position) {
            editAssetPresenter.selectedVendorPosition = position
            viewBinding.etEaVendor.setText(editAssetPresenter.vendorList[position].name)
        }
    }

    override fun onPickListItemSelected(position: String, field: String) {
        // UDF inputs are found by their view tag, which equals the field identifier. The main UDF
        // list is searched first, then the workstation list. The position argument holds the
        // chosen text, not an index.
        var editText = viewBinding.eaUdfFieldsRecyclerView.findViewWithTag<TextInputEditText>(field)
        if (editText == null) editText = viewBinding.eaWorkstationUdfFieldsRecyclerView.findViewWithTag(
            field
        )
        editText.setText(position)
    }

    /**
     * The first chooser item is the user/department mode. Nothing changes if that mode is already
     * shown.
     */
    override fun selectedFirstItem() {
        if (viewBinding.etEaAssociateTo.text.toString() != getString(R.string.associated_to_user_department)) {
            viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_user_department))
            showAssociatedToUserFields()
        }
    }

    /**
     * The second chooser item is the asset mode. Nothing changes if that mode is already shown.
     */
    override fun selectedSecondItem() {
        if (viewBinding.etEaAssociateTo.text.toString() != getString(R.string.associated_to_asset)) {
            viewBinding.etEaAssociateTo.setText(getString(R.string.associated_to_asset))
            showAssociatedToAssetFields()
        }
    }

    /**
     * Finds the UDF field by tag, first in the main list and then in the workstation list.
     * dateInMs must be a numeric millisecond string, or toLong throws. The picked date is written
     * back into that field as formatted text.
     */
    override fun showDatePickerFragment(dateInMs: String, tag: String) {
        var editText = viewBinding.eaUdfFieldsRecyclerView.findViewWithTag<TextInputEditText>(tag)
        if (editText == null) editText = viewBinding.eaWorkstationUdfFieldsRecyclerView.findViewWithTag(tag)
        val datePickerFragment = DatePickerFragment(
            this@EditAssetActivity,
            dateInMs.toLong()
        )
        datePickerFragment.getDateValueFromDatePicker = { editText.setText(AEDateUtils.convertMsToDateFormat(it)) }
        datePickerFragment.show(supportFragmentManager, "datePicker")
    }

    override fun getCiName(): String {
        return viewBinding.etCiName.text.toString().trim()
    }

    override fun getProductName(): String {
        // The placeholder maps to an empty string rather than null. Other text is trimmed.
        return if (viewBinding.etEaProductName.text.toString() == getString(R.string.select_for_pick_list)) "" else viewBinding.etEaProductName.text.toString()
            .trim()
    }

    override fun getSiteName(): String? {
        // The no-site placeholder maps to null. Otherwise the text is returned untrimmed.
        return if (viewBinding.etEaSite.text.toString() == getString(R.string.not_associated_to_any_site)) null else viewBinding.etEaSite.text.toString()
    }

    override fun getProductType(): String {
        return viewBinding.etEaProductType.text.toString().trim()
    }

    /**
     * The barcode, location, asset tag, serial number and purchase cost getters all trim their
     * text and return null for blank input.
     */
    override fun getBarcode(): String? {
        val barcode = viewBinding.etEaBarcode.text.toString().trim()
        return if (barcode == "") {
            null
        } else barcode
    }

    override fun getVendorName(): String? {
        // The vendor placeholder maps to null. Otherwise the trimmed text is returned.
        return if (viewBinding.etEaVendor.text.toString() == getString(R.string.select_for_pick_list)) null else viewBinding.etEaVendor.text.toString()
            .trim()
    }

    override fun getLocation(): String? {
        val location = viewBinding.etEaLocation.text.toString().trim()
        return if (location == "") {
            null
        } else location
    }

    override fun getAssetTag(): String? {
        val assetTag = viewBinding.etEaAssetTag.text.toString().trim()
        return if (assetTag == "") {
            null
        } else assetTag
    }

    override fun getOrgSerialNumber(): String? {
        val orgSerialNumber = viewBinding.etEaOrgSerialNumber.text.toString().trim()
        return if (orgSerialNumber == "") {
            null
        } else orgSerialNumber
    }

    override fun getPurchaseCost(): String? {
        val purchaseCost = viewBinding.etEaPurchaseCost.text.toString().trim()
        return if (purchaseCost == "") {
            null
        } else purchaseCost
    }

    /**
     * All three date getters return the presenter's date objects rather than the field text, so
     * only picks made through the setters below are seen.
     */
    override fun getAcquisitionDate(): AcquisitionDateKotlin? {
        return editAssetPresenter.acquisitionDate
    }

    override fun getExpiryDate(): ExpiryDateKotlin? {
        return editAssetPresenter.expiryDate
    }

    override fun getWarrantyExpiryDate(): WarrantyExpiryKotlin? {
        return editAssetPresenter.warrantyExpiry
    }

    override fun getComments(): String? {
        // Always returns a string, empty when there are no comments.
        return viewBinding.etComments.text.toString().trim()
    }

    override fun getAssociatedTo(): String {
        // Returns one of the two mode strings or the select_for_pick_list placeholder, as set by
        // hideOwnerShipFields, showOwnerShipFields and the chooser callbacks.
        return viewBinding.etEaAssociateTo.text.toString().trim()
    }

    /**
     * Asks whether to move the asset to the owner's site. The dialog cannot be cancelled, and only
     * Yes changes the site text and tells the presenter the new site name.
     */
    private fun showChangeSiteAlertDialog(siteKotlin: SiteKotlin, ownerName: String?) {
        val dialogClickListener =
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewBinding.etEaSite.setText(siteKotlin.name)
                    editAssetPresenter.changeSitePosition(siteKotlin.name)
                }
            }
        val builder = MaterialAlertDialogBuilder(
            this@EditAssetActivity
        )
        builder.setTitle(android.R.string.dialog_alert_title)
        // The owner's name is formatted into the change_asset_content string.
        builder.setMessage(getString(R.string.change_asset_content).format(ownerName))
            .setPositiveButton(getString(R.string.alert_dialog_yes), dialogClickListener)
            .setNegativeButton(getString(R.string.alert_dialog_no), dialogClickListener)
            .setCancelable(false).show()
    }

    private fun showProductNotAvailableDialogue() {
        // The only button dismisses the dialog. Nothing else changes.
        MaterialAlertDialogBuilder(this@EditAssetActivity).setTitle(android.R.string.dialog_alert_title)
            .setMessage(R.string.add_asset_no_product_type_error).setNegativeButton(
                R.string.add_asset_dismiss
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setCancelable(false).show()
    }

    // A new acquisition date clears the expiry and warranty dates
    fun setAcquisitionDate(timeInMillis: Long) {
        val acquisitionDateKotlin = AcquisitionDateKotlin(timeInMillis.toString())
        // Compares the millisecond strings, so picking the same instant again leaves all three
        // dates untouched.
        if (editAssetPresenter.acquisitionDate == null || (editAssetPresenter.acquisitionDate!!.value != acquisitionDateKotlin.value)) {
            editAssetPresenter.acquisitionDate = acquisitionDateKotlin
            viewBinding.etEaAcquisitionDate.setText(
                AEDateUtils.convertMsToDateFormat(timeInMillis)
            )
            editAssetPresenter.expiryDate = null
            editAssetPresenter.warrantyExpiry = null
            viewBinding.etEaExpiryDate.setText(getString(R.string.select_for_pick_list))
            viewBinding.etEaWarrantyDate.setText(getString(R.string.select_for_pick_list))
        }
    }

    // A new expiry date clears the warranty date
    fun setExpiryDate(timeInMillis: Long) {
        val expiryDateKotlin = ExpiryDateKotlin(timeInMillis.toString())
        // displayValue is set to the same raw millisecond string as value.
        expiryDateKotlin.displayValue = timeInMillis.toString()
        if (editAssetPresenter.expiryDate == null || (editAssetPresenter.expiryDate?.value != expiryDateKotlin.value)) {
            editAssetPresenter.expiryDate = expiryDateKotlin
            viewBinding.etEaExpiryDate.setText(
                AEDateUtils.convertMsToDateFormat(timeInMillis)
            )
            editAssetPresenter.warrantyExpiry = null
            viewBinding.etEaWarrantyDate.setText(getString(R.string.select_for_pick_list))
        }
    }

    /**
     * Always overwrites the warranty date, with no comparison, and clears no other date.
     */
    fun setWarrantyExpiryDate(timeInMillis: Long) {
        val warrantyExpiryKotlin = WarrantyExpiryKotlin(timeInMillis.toString())
        editAssetPresenter.warrantyExpiry = warrantyExpiryKotlin
        viewBinding.etEaWarrantyDate.setText(AEDateUtils.convertMsToDateFormat(timeInMillis))
    }

    /**
     * Searches only the list chosen by isWorkstation. The pick-list placeholder and blank text
     * both map to null, and other text is returned trimmed.
     */
    override fun getUdfFieldValue(tag: String, isWorkstation: Boolean): String? {
        val editText: TextInputEditText
        if (isWorkstation) editText = viewBinding.eaWorkstationUdfFieldsRecyclerView.findViewWithTag(tag)
        else editText = viewBinding.eaUdfFieldsRecyclerView.findViewWithTag(tag)
        val value = editText.text.toString().trim()
        return if (editText.text.toString() == getString(R.string.select_for_pick_list) || value == "") {
            null
        } else value
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super on every destroy of this activity instance, handing cleanup of the
        // presenter's disposables to disposeDisposable.
        editAssetPresenter.disposeDisposable()
    }

}
