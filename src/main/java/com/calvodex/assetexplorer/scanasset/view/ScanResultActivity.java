/*
 * Shows the outcome of a scan in one of two modes, picked by the add_asset_result extra. The first
 * is a summary of an add-asset run with its success and failure counts. The second is a barcode
 * search whose reply arrives through the IScanResultView callbacks. A match opens
 * AssetDetailsActivity after a short delay, and assetNotAvailable shows a not-found panel. Opening
 * details, adding or scanning again finishes this activity so Back does not return here; opening
 * the failed-barcodes list does not. showProgress, dismissProgress, isNetworkAvailable and
 * logoutUser come from BaseActivity.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.model.RecordKotlin;
import com.calvodex.assetexplorer.addasset.view.AddAssetActivity;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivity;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.failedbarcodes.FailedBarCodesActivity;
import com.calvodex.assetexplorer.scanasset.adapter.ScanResultPresenter;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ScanResultActivity extends BaseActivity implements IScanResultView {
    /**
     * Request code that ties the camera permission prompt to onRequestPermissionsResult.
     */
    private static final int PERMISSION_FOR_SCAN_ASSET = 100;
    @BindView(R.id.popup_add_asset_status)
    RelativeLayout popupAddAssetStatus;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.parent_lay)
    RelativeLayout parentLay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scan_asset_result)
    RelativeLayout scanAssetResult;
    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.message_qr_code)
    TextView messageQrCode;
    @BindView(R.id.tv_success_count)
    TextView tvSuccessCount;
    @BindView(R.id.tv_failure_count)
    TextView tvFailureCount;
    @BindView(R.id.btn_failed)
    Button btnFailed;
    /**
     * Created in onCreate before any search starts; onDestroy relies on it being set.
     */
    private ScanResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_result);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar exists; the toolbar installed on the previous
        // line is expected to be it.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.add_asset));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        presenter = new ScanResultPresenter(this, this);
        // A missing extra defaults to true, so a launch without it shows the add-asset summary
        // rather than a search.
        boolean addAssetResult = getIntent().getBooleanExtra("add_asset_result", true);
        if (addAssetResult) {
            setAddAssetResult();
        } else {
            String isScanAsset = getIntent().getStringExtra("is_scan_asset");
            // Objects.equals tolerates a missing is_scan_asset extra; any other value starts no
            // search and shows nothing extra.
            if (Objects.equals(isScanAsset, ScanType.SCAN_ASSET.getType()))
                presenter.searchForAsset(getIntent().getStringArrayListExtra("scanned_result"));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a search still in flight, so its reply does not reach this screen.
        presenter.disposeDisposable();
        super.onDestroy();
    }

    private void setAddAssetResult() {
        popupAddAssetStatus.setVisibility(View.VISIBLE);
        int failureCount = getIntent().getIntExtra("failure_count", 0);
        int successCount = getIntent().getIntExtra("success_count", 0);
        // Unchecked cast that is null when the extra is absent, and that null is passed on to the
        // failed-barcodes screen.
        ArrayList<RecordKotlin> scannedCodes = (ArrayList<RecordKotlin>) getIntent().getSerializableExtra("scanned_codes");
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so in English 1 gives the singular text with 1 and 3 gives the plural text with 3.
        if (successCount > 0)
            tvSuccessCount.setText(getResources().getQuantityString(R.plurals.add_asset_success_add_message, successCount, successCount));
        else tvSuccessCount.setVisibility(View.GONE);
        if (failureCount > 0) {
            tvFailureCount.setText(getResources().getQuantityString(R.plurals.failure_add_message, failureCount, failureCount));
        } else tvFailureCount.setVisibility(View.GONE);
        // Binds the list captured here, not a fresh read of the intent at click time.
        btnFailed.setOnClickListener(v -> redirectToFailedBarCodeList(scannedCodes));
    }

    private void redirectToFailedBarCodeList(ArrayList<RecordKotlin> scannedCodes) {
        Intent i = new Intent(this, FailedBarCodesActivity.class);
        i.putExtra("scanned_codes", scannedCodes);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void redirectToAssetDetails(SearchAssetByBarcodeResponse searchAssetRequestInfo) {
        // Runs after 500 ms on the looper of the calling thread; the reply must hold at least one
        // asset, because only get(0) is opened.
        new Handler().postDelayed(() -> {
            dismissProgress();
            startActivity(new Intent(this, AssetDetailsActivity.class).putExtra("asset_details", (Serializable) searchAssetRequestInfo.getAssets().get(0)));
            // Zero animations make the switch to details immediate, and finish then removes this
            // screen from the back stack.
            overridePendingTransition(0, 0);
            finish();
        }, 500);
    }

    @Override
    public void showSnackBar(String msg) {
        // Anchors the snackbar on the root layout through the BaseActivity overload.
        showSnackBar(parentLay, msg);
    }

    @OnClick(R.id.add_asset)
    public void onAddAssetClicked() {
        // Without create permission from the application-wide flag, a dialog explains the refusal
        // instead of opening the add form.
        if (AssetApplication.instance.getCreateWsPermission()) {
            Intent intent = new Intent(this, AddAssetActivity.class);
            // Passes on the scanned codes this screen itself was launched with.
            ArrayList<String> scannedResult = getIntent().getStringArrayListExtra("scanned_result");
            intent.putExtra("scanned_result", scannedResult);
            intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.getType());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else
            showNoPermissionToAddAssetDialog();
    }

    private void showNoPermissionToAddAssetDialog() {
        MaterialAlertDialogBuilder materialAlertDialog = new MaterialAlertDialogBuilder(this);
        // Not cancelable, so only the dismiss button closes it.
        materialAlertDialog.setTitle(android.R.string.dialog_alert_title)
                .setMessage(getString(R.string.add_asset_permission_error_message))
                .setNegativeButton(R.string.add_asset_dismiss, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    @OnClick(R.id.scan_again)
    public void onScanAssetClicked() {
        // The camera permission is checked first; on denial the answer comes back through
        // onRequestPermissionsResult, which retries this method.
        if (checkForRequiredPermission("android.permission.CAMERA")) {
            if (checkPlayServices()) {
                Intent i = new Intent(this, ScannerActivity.class);
                i.putExtra("is_scan_asset", ScanType.SCAN_ASSET.getType());
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // Without Play Services the ZXing scanner is used instead
                new IntentIntegrator(ScanResultActivity.this)
                        .setCaptureActivity(ScannerActivityNonPlayServices.class)
                        .setOrientationLocked(true).addExtra("is_scan_asset", ScanType.SCAN_ASSET.getType()).initiateScan();
                // Closing right after initiateScan means this screen does not wait for the
                // scanner's result.
                finish();
            }
        } else
            requestPermission(new String[]{"android.permission.CAMERA"}, PERMISSION_FOR_SCAN_ASSET);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_FOR_SCAN_ASSET) {
            // An empty grantResults array means the prompt was cancelled and counts as denied; a
            // grant re-runs onScanAssetClicked, which checks again before launching.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onScanAssetClicked();
            } else {
                showSettingsnackBar(parentLay, getString(R.string.snackbar_camera_permission_msg));
            }
        }
    }

    @Override
    public void assetNotAvailable(String message) {
        scanAssetResult.setVisibility(View.VISIBLE);
        String messageBody;
        // When is_qr_code is absent or false, the barcode wording and icon are used; when it is
        // true, the QR wording and icon are used.
        if (!getIntent().getBooleanExtra("is_qr_code", false)) {
            // The scanned value is inserted with String.format and the whole text is parsed as
            // HTML below, so markup in the resource string renders.
            messageBody = String.format(getString(R.string.no_asset_found_matching_the_scanned_barcode), message);
            messageQrCode.setText(getString(R.string.add_asset_no_asset_found_barcode));
            ivIcon.setImageResource(R.drawable.ic_asset_status_bar);
        } else {
            messageBody = String.format(getString(R.string.no_asset_found_matching_the_scanned_qrcode), message);
            messageQrCode.setText(getString(R.string.add_asset_no_asset_found_qrcode));
            ivIcon.setImageResource(R.drawable.ic_asset_status);
        }
        this.message.setText(Html.fromHtml(messageBody));
    }
}
