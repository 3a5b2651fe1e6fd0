/*
 * Screen that collects details for a batch of scanned barcodes and submits them as new assets. The
 * scanned codes live in the presenter's list and are shown in a two-column grid; removing the last
 * one either closes the screen or returns to the scanner. Product type, product and site are
 * picked from bottom-sheet fragments that call back into this activity. The activity writes each
 * choice into the presenter's public fields (selectedProductType, selectedProduct, selectedSite)
 * and updates the labels. The presenter drives the screen back through the view interface: it
 * reads location, comments and the service-tag switch, and reports errors, retries and results.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.adapter.IOnProductSelected;
import com.calvodex.assetexplorer.addasset.adapter.IOnProductTypeSelected;
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelected;
import com.calvodex.assetexplorer.addasset.model.RecordKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.addasset.presenter.AddAssetPresenterKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.basesetup.BuildVersions;
import com.calvodex.assetexplorer.failedbarcodes.FailedBarCodesActivity;
import com.calvodex.assetexplorer.scanasset.adapter.AddAssetScannedValues;
import com.calvodex.assetexplorer.scanasset.view.ScanType;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivity;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServices;

import java.util.ArrayList;
import java.util.Objects;

public class AddAssetActivity extends BaseActivity implements IAddAssetView, AddAssetScannedValues.IOnScannedItemsDataChange,
        IOnProductTypeSelected, IOnProductSelected, IOnSiteItemSelected {

    /**
     * Request code for the camera permission asked before opening the scanner;
     * onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_FOR_ADD_ASSET = 101;
    @BindView(R.id.rv_scanned_assets)
    RecyclerView rvScannedCodes;
    @BindView(R.id.parentLay)
    RelativeLayout parentLay;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_site)
    TextView tvSiteList;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.service_tag)
    SwitchMaterial swServiceTag;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_product_name)
    TextInputLayout etProductName;
    /**
     * Looked up in onCreate with the same id as tvProductName, so both fields refer to one view;
     * this one gets the click listener and the visibility toggles.
     */
    TextInputEditText productNameTv;
    private Snackbar retrySnackbar;

    @BindView(R.id.tv_scanned_asset)
    TextView tvScannedAsset;
    AddAssetScannedValues scannedValuesAdapter;
    AddAssetPresenterKotlin addAssetPresenter;
    /**
     * True when the screen was opened in scan-asset or edit-barcode mode. The flag is handed to
     * the adapter, and emptying the list then closes the screen instead of reopening the scanner.
     */
    boolean isScanAsset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset);
        // Binding must come before setSupportActionBar and any other use of the bound views, since
        // it fills those fields; the returned unbinder is kept in the base class field.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        productNameTv = findViewById(R.id.tv_product_name);
        getSupportActionBar().setTitle(getString(R.string.add_asset));
        // Objects.equals tolerates a missing extra: null matches neither type, so the flag stays
        // false.
        if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.SCAN_ASSET.getType()) ||
                Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.EDIT_BARCODE.getType())) {
            isScanAsset = true;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The presenter is created before setupRecyclerView because the adapter and the count
        // label read its scanned list.
        addAssetPresenter = new AddAssetPresenterKotlin(AddAssetActivity.this, this);
        setupRecyclerView();
        // Starts loading product types; a failure comes back through askRetry, whose action calls
        // this again.
        addAssetPresenter.getProductType();
        productNameOnClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_asset_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Done action submits only when the presenter finds the form valid, and the menu item
        // is consumed either way.
        if (item.getItemId() == R.id.action_done) {
            if (!addAssetPresenter.isDataInvalid()) {
                // Servers at or above the V3 build use the V3 call. Otherwise, a selected product
                // whose id is "-1" sends the typed name through isProductValid first, and any
                // other case goes straight to addNewAsset. A selectedProduct of -1 means nothing
                // is chosen and skips the list lookup.
                if ((Integer.parseInt(AssetApplication.instance.getBuildNumber())) >= BuildVersions.V3_API_CRUD) {
                    addAssetPresenter.addNewAssetV3();
                } else if (addAssetPresenter.selectedProduct != -1 && addAssetPresenter.productList.get(addAssetPresenter.selectedProduct).getId().equalsIgnoreCase("-1")) {
                    addAssetPresenter.isProductValid(tvProductName.getText().toString().trim());
                } else {
                    addAssetPresenter.addNewAsset();
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManagerItems = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManagerItems.setOrientation(RecyclerView.VERTICAL);
        rvScannedCodes.setLayoutManager(gridLayoutManagerItems);
        rvScannedCodes.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the presenter's own list, so a removal made through the presenter
        // shows up once onItemRemoved notifies the adapter.
        scannedValuesAdapter = new AddAssetScannedValues(AddAssetActivity.this, addAssetPresenter.getScannedvalues(), isScanAsset);
        scannedValuesAdapter.setDataChangeListener(this);
        // Plural resource picked by count, e.g. 1 code uses the singular form and 3 use the
        // plural, with the count also filled into the text.
        tvScannedAsset.setText(getResources().getQuantityString(R.plurals.add_asset_scan_asset_count, addAssetPresenter.getScannedvalues().size(),
                addAssetPresenter.getScannedvalues().size()));
        // Runs after each removal notified by onItemRemoved. It refreshes the count and, once the
        // list is empty, either finishes (scan-asset mode) or relaunches the scanner, which itself
        // finishes this screen.
        scannedValuesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                tvScannedAsset.setText(getResources().getQuantityString(R.plurals.add_asset_scan_asset_count, addAssetPresenter.getScannedvalues().size(),
                        addAssetPresenter.getScannedvalues().size()));
                if (scannedValuesAdapter.getItemCount() == 0)
                    if (isScanAsset)
                        finish();
                    else
                    launchScannerActivityForAddAsset();
            }
        });
        rvScannedCodes.setAdapter(scannedValuesAdapter);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's subscriptions before teardown so pending results don't reach a
        // destroyed view.
        addAssetPresenter.disposeDisposable();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar arrow that routes here, ask for confirmation. Only Yes finishes,
        // and the dialog can't be dismissed by tapping outside.
        new MaterialAlertDialogBuilder(AddAssetActivity.this).setMessage(R.string.scan_asset_discard_message)
                .setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton(getString(android.R.string.no), (dialog, which) -> dialog.dismiss())
                .setCancelable(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_FOR_ADD_ASSET) {
            // An empty result array, which an interrupted request can produce, counts as denied
            // and shows the settings snackbar.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launchScannerActivityForAddAsset();
            else
                showSettingsnackBar(parentLay, getString(R.string.snackbar_camera_permission_msg));
        }
    }

    private void launchScannerActivityForAddAsset() {
        // Without camera permission, it asks for it; the grant comes back through
        // onRequestPermissionsResult, which calls this method again.
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {

            if (checkPlayServices()) {
                // The current scanned list travels as "scanned_result" so the scanner continues
                // the same batch. This screen finishes right after, so none of its form input is
                // kept.
                Intent intent = new Intent(AddAssetActivity.this, ScannerActivity.class);
                intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.getType());
                intent.putStringArrayListExtra("scanned_result", addAssetPresenter.getScannedvalues());
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // Without Play Services, the ZXing IntentIntegrator opens the fallback capture
                // activity, with the list wrapped in a Bundle under the same "scanned_result" key.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("scanned_result", addAssetPresenter.getScannedvalues());
                new IntentIntegrator(this)
                        .addExtra("is_scan_asset", ScanType.ADD_ASSET.getType())
                        .addExtra("scanned_result", bundle)
                        .setCaptureActivity(ScannerActivityNonPlayServices.class)
                        .setOrientationLocked(true)
                        .initiateScan();
                finish();
            }
        } else {
            requestPermission(new String[]{Manifest.permission.CAMERA}, PERMISSION_FOR_ADD_ASSET);
        }
    }

    @OnClick(R.id.tv_product_type)
    public void productTypeOnClick() {
        ProductTypeFragment.newInstance(addAssetPresenter.productType, addAssetPresenter.selectedProductType, AddAssetActivity.this)
                .show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.tv_site)
    public void siteListOnCLick() {
        // The site label stays disabled until the presenter calls enableClickFromSiteTv, so repeat
        // taps can't start a second load.
        tvSiteList.setEnabled(false);
        addAssetPresenter.getSiteList();
    }

    @Override
    public void showSiteListBottomSheet(ArrayList<SiteKotlin> siteList, String selectedSiteId) {
        SiteListFragment.newInstance(siteList, selectedSiteId, AddAssetActivity.this)
                .show(getSupportFragmentManager(), "dialog");
    }

    public void productNameOnClick() {
        productNameTv.setOnClickListener(view -> openProductNameBottomSheet());
    }

    private void showProductNotAvailableDialogue() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.add_asset_no_product_type_error)
                .setNegativeButton(R.string.add_asset_dismiss, (dialog, which) -> dialog.dismiss())
                .setCancelable(false).show();
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showSnackBar(String msg) {
        showSnackBar(parentLay, msg);
    }

    @Override
    public boolean getCheckedStatus() {
        return swServiceTag.isChecked();
    }

    @Override
    public void onAssetAddedSucessFully(Integer successCount, Integer failedCount, ArrayList<RecordKotlin> failedRecords) {
        // Only the failed records are forwarded, under "scanned_codes"; the success and failure
        // counts are not passed on.
        Intent showFailedURl = new Intent(AddAssetActivity.this, FailedBarCodesActivity.class);
        showFailedURl.putExtra("scanned_codes", failedRecords);
        startActivity(showFailedURl);
        finish();
    }

    @Override
    public String getLocation() {
        return etLocation.getText().toString().trim();
    }

    @Override
    public String getComments() {
        return etComments.getText().toString().trim();
    }

    @Override
    public void errorOccured(String message) {
        showSnackBar(message);
    }

    @Override
    public void showAddProductEditText() {
        // Swaps the product-name label for a text input where a new product name can be typed;
        // hideAddProductEditText reverses it.
        productNameTv.setVisibility(View.GONE);
        etProductName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddProductEditText() {
        etProductName.setVisibility(View.GONE);
        productNameTv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isProductTypeSpinnerVisible() {
        // Reports whether the product-name label is shown, which is false exactly after
        // showAddProductEditText.
        return productNameTv.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isEtProductNameVisible() {
        return etProductName.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getProductName() {
        return tvProductName.getText().toString();
    }

    @Override
    public void askRetry(String message) {
        // Stays up until its Retry action, which dismisses it and reloads product types; a new
        // snackbar is built on each call.
        retrySnackbar = Snackbar.make(parentLay, message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        retrySnackbar.setActionTextColor(getPrimaryColor());
        retrySnackbar.setAction(getString(R.string.add_asset_retry), view -> {
            retrySnackbar.dismiss();
            addAssetPresenter.getProductType();
        });
        if (!retrySnackbar.isShown())
            retrySnackbar.show();
    }

    @Override
    public void onItemRemoved(int position) {
        // -1 is RecyclerView.NO_POSITION and is ignored. The presenter list changes first and the
        // adapter is notified second, which fires the observer set up in setupRecyclerView.
        if (position != -1) {
            addAssetPresenter.removeItem(position);
            scannedValuesAdapter.notifyItemRangeRemoved(position, 1);
        }
    }

    @Override
    public void onAddMoreClicked() {
        launchScannerActivityForAddAsset();
    }

    @Override
    public void selectedProductItem(int position, String product) {
        // Position -1 clears the selection and shows the not-selected label.
        addAssetPresenter.selectedProduct = position;
        if (position == -1) {
            tvProductName.setText(getString(R.string.add_asset_not_selected));
        } else {
            tvProductName.setText(product);
        }
    }

    @Override
    public void addNewProduct(String newProductName) {
        // Uses the current product-type label text as the type of the new product.
        addAssetPresenter.addNewProduct(tvProductType.getText().toString().trim(), newProductName);
    }

    @Override
    public void selectedItem(int position) {
        if (position == -1) {
            tvProductType.setText(getString(R.string.add_asset_not_selected));
        } else {
            // Only a changed type resets the product choice and reloads product names for the new
            // type's id; picking the same type again keeps the chosen product.
            if (addAssetPresenter.selectedProductType != position) {
                addAssetPresenter.selectedProductType = position;
                addAssetPresenter.selectedProduct = -1;
                tvProductName.setText(getString(R.string.add_asset_not_selected));
                addAssetPresenter.getProductNames(addAssetPresenter.productType.get(position).getId(), tvProductName.getText().toString());
                tvProductType.setText(addAssetPresenter.productType.get(position).getName());
            }
            // The service-tag switch shows for types whose internal name is workstation or server,
            // in any letter case; e.g. "Server" sets isWorkstation true. A null internal name
            // hides it.
            if (addAssetPresenter.productType.get(position).getInternalName() != null &&
                    (addAssetPresenter.productType.get(position).getInternalName().equalsIgnoreCase("workstation") ||
                            addAssetPresenter.productType.get(position).getInternalName().equalsIgnoreCase("server"))) {
                addAssetPresenter.isWorkstation = true;
                swServiceTag.setVisibility(View.VISIBLE);
            } else {
                addAssetPresenter.isWorkstation = false;
                swServiceTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void enableClickFromSiteTv() {
        tvSiteList.setEnabled(true);
    }

    @Override
    public void selectedSiteItem(SiteKotlin site) {
        // Ids are compared ignoring case, and picking the current site again leaves the label and
        // the selection untouched.
        if (!addAssetPresenter.selectedSite.equalsIgnoreCase(site.getId())) {
            addAssetPresenter.selectedSite = site.getId();
            tvSiteList.setText(site.getName());
        }
    }

    private void openProductNameBottomSheet() {
        // A product type must be chosen first. With a type chosen but an empty product list, a
        // dialog says no products are available instead of opening the sheet.
        if (addAssetPresenter.selectedProductType == -1) {
            showSnackBar(getString(R.string.add_asset_error_product_type));
        } else if (addAssetPresenter.productList.isEmpty()) {
            showProductNotAvailableDialogue();
        } else {
            ProductFragment.newInstance(addAssetPresenter.productList, addAssetPresenter.selectedProduct, tvProductName.getText().toString().trim(), AddAssetActivity.this)
                    .show(getSupportFragmentManager(), "dialog");
        }
    }

    // The names AddAssetPresenterKotlin calls this screen by (IAddAssetViewKotlin).
    @Override
    public void errorOccurred(String message) { errorOccured(message); }

    /**
     * These IAddAssetViewKotlin methods delegate to the matching methods above, so both interfaces
     * share one behaviour.
     */
    @Override
    public String getLocations() { return getLocation(); }

    @Override
    public String getComment() { return getComments(); }

    @Override
    public String getProductNames() { return getProductName(); }

    @Override
    public void onAssetAddedSuccessFully(Integer successCount, Integer failureCount, ArrayList<RecordKotlin> records) {
        onAssetAddedSucessFully(successCount, failureCount, records);
    }

    /**
     * The argument is not used; the sheet opens with the presenter's current product list and
     * selection.
     */
    @Override
    public void showProductListBottomSheet(String selectedProduct) { openProductNameBottomSheet(); }

    @Override
    public void showProductTypeListBottomSheet() { productTypeOnClick(); }
}
