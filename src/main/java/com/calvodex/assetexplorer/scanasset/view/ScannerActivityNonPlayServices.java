/*
 * Runs a continuous barcode scan and routes each decoded result by the "is_scan_asset" intent
 * extra. Edit mode returns one code to the caller, and add-asset mode collects up to ten distinct
 * codes. Loan mode looks assets up through ScanActivityPresenter and collects them by id, while
 * any other value opens ScanResultActivity with the code. The collected items live in one of two
 * lists chosen in setupRecyclerView and shared with ScannedAssetsAdapter; the other list stays
 * null. A CaptureManager follows the activity lifecycle, and the done and back paths either hand
 * the list on or ask before discarding it.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.Size;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.AddAssetActivity;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.scanasset.adapter.ScannedAssetsAdapter;
import com.calvodex.assetexplorer.scanasset.interfaces.ScanInterface;
import com.calvodex.assetexplorer.scanasset.presenter.ScanActivityPresenter;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScannerActivityNonPlayServices extends BaseActivity
        implements DecoratedBarcodeView.TorchListener, ScannedAssetsAdapter.IOnScannedItemsDataChange, ScanInterface {

    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView barcodeScannerView;

    @BindView(R.id.btn_flash)
    ImageButton switchFlashlightButton;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLay;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.txt_selected_asset)
    TextView txtScannedResult;

    /**
     * Built in setupRecyclerView over whichever list the mode uses; user removals come back to
     * this activity through onItemRemoved.
     */
    private ScannedAssetsAdapter scannedValuesAdapter;

    CaptureManager capture;
    /**
     * Local record of the torch state, flipped only by switchFlashlight; the button icon follows
     * the torch listener callbacks instead.
     */
    private boolean isFlashLightOn = false;
    ArrayList<String> enteredValues;
    /**
     * Scanned codes for non-loan modes; created in setupRecyclerView only outside loan mode, so it
     * is null while loaning and every use must sit behind a mode check.
     */
    ArrayList<String> scannedValues;
    /**
     * Assets picked in loan mode, null otherwise; the adapter shows this same list, so each change
     * must be followed by the matching notify call.
     */
    ArrayList<AssetKotlin> selectedAssetForLoan;
    String siteId;
    Bundle bundle;
    /**
     * Starts empty so the equals checks in onDoneClicked and handleScanResultForLoan work when no
     * bundle arrives; onCreate overwrites it from the bundle.
     */
    String loanType = "";

    ScanActivityPresenter scanActivityPresenter;

    /**
     * Receives every decode started by decodeContinuous; branches that pause the view stop further
     * decodes until resume or finish, while add-asset and loan modes keep scanning.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            if (Objects.equals(getIntent().getStringExtra("is_scan_asset"),
                    ScanType.EDIT_BARCODE.getType())) {

                // Paused before the network check so the same code cannot fire again while this
                // result is handled; the offline branch resumes it.
                barcodeScannerView.pause();

                if (isNetworkAvailable()) {

                    scannedValues.add(result.getText());

                    if (AssetApplication.instance.isVibratingEnabled()) {
                        vibrateDevice();
                    }

                    Intent intent = new Intent();
                    // Only the first list entry goes back to the caller, under "scanned_result",
                    // with RESULT_OK.
                    intent.putExtra("scanned_result", scannedValues.get(0));
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    barcodeScannerView.resume();
                    showSnackBar(parentLay, getString(R.string.network_unavailable));
                }

            } else if (Objects.equals(getIntent().getStringExtra("is_scan_asset"),
                    ScanType.ADD_ASSET.getType())) {

                // Continuous decoding reports the same code many times while it stays in view, so
                // repeats are dropped without vibration or message.
                if (!isDuplicate(result.getText())) {
                    // Holds at most ten codes: with ten listed, the next new code is not added;
                    // instead scanning pauses, a message shows and the add-asset screen opens one
                    // second later.
                    if (scannedValues.size() < 10) {
                        if (AssetApplication.instance.isVibratingEnabled()) {
                            vibrateDevice();
                        }
                        scannedValues.add(result.getText());
                        // The insert notice also drives the adapter observer that refreshes the
                        // count label; the scroll keeps the newest code visible at the end of the
                        // row.
                        scannedValuesAdapter.notifyItemInserted(scannedValues.size() - 1);
                        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scannedValuesAdapter.getItemCount() - 1);

                    } else {
                        barcodeScannerView.pause();
                        showSnackBar(parentLay, getString(R.string.scan_asset_max_limit_msg));

                        // The delay leaves the limit message on screen first;
                        // startAddAssetActivity repeats its own network check when it runs.
                        new Handler().postDelayed(ScannerActivityNonPlayServices.this::startAddAssetActivity, 1000);
                    }
                }
            } else {
                if (Objects.equals(getIntent().getStringExtra("is_scan_asset"),
                        ScanType.LOAN.getType())) {

                    // Loan mode does not pause, so repeated decodes of one code each reach the
                    // presenter, and the id check in the observer drops them.
                    handleScanResultForLoan(result.getText());
                } else {

                    barcodeScannerView.pause();

                    if (isNetworkAvailable()) {
                        // Trimmed here, unlike in the other modes, before the whole list goes to
                        // ScanResultActivity.
                        scannedValues.add(result.getText().trim());

                        if (AssetApplication.instance.isVibratingEnabled()) {
                            vibrateDevice();
                        }

                        // Tells the result screen whether the code was a QR code rather than
                        // another format.
                        boolean qrCode = result.getBarcodeFormat() == BarcodeFormat.QR_CODE;

                        Intent scanResultIntent = new Intent(ScannerActivityNonPlayServices.this, ScanResultActivity.class);
                        scanResultIntent.putExtra("is_qr_code", qrCode);
                        scanResultIntent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.getType());
                        scanResultIntent.putExtra("add_asset_result", false);
                        scanResultIntent.putExtra("scanned_result", scannedValues);
                        startActivity(scanResultIntent);
                        finish();
                    } else {
                        barcodeScannerView.resume();
                        showSnackBar(parentLay, getString(R.string.network_unavailable));
                    }
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Exact, case-sensitive match against the codes already listed; called only in add-asset mode,
     * where scannedValues exists.
     */
    private boolean isDuplicate(String value) {
        return scannedValues.contains(value);
    }

    private void setupRecyclerView() {
        // A span count of 1 with horizontal orientation gives a single scrolling row of items.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerViewLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Only one of the two lists is created per mode, so anything that touches the other list
        // must check the mode first.
        if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.LOAN.getType())) {
            selectedAssetForLoan = new ArrayList<>();
            scannedValuesAdapter = new ScannedAssetsAdapter(selectedAssetForLoan, true);
        } else {
            scannedValues = new ArrayList<>();
            scannedValuesAdapter = new ScannedAssetsAdapter(scannedValues);
        }

        recyclerView.setAdapter(scannedValuesAdapter);
        scannedValuesAdapter.setDataChangeListener(this);

        // Both callbacks rebuild the label from getItemCount, so it stays right even when one
        // insert notice follows a bulk addAll; for example, 3 items selects the plural form for 3
        // with 3 as its argument.
        scannedValuesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                txtScannedResult.setText(
                        getResources().getQuantityString(R.plurals.scanned_count, scannedValuesAdapter.getItemCount(), scannedValuesAdapter.getItemCount()));
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                txtScannedResult.setText(getResources().getQuantityString(R.plurals.scanned_count, scannedValuesAdapter.getItemCount(), scannedValuesAdapter.getItemCount()));
            }
        });
    }

    /**
     * Shared by the done button and the ten-code limit; when offline it only shows a message and
     * keeps this screen, otherwise it starts AddAssetActivity with the list and finishes.
     */
    private void startAddAssetActivity() {

        if (!isNetworkAvailable()) {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
            return;
        }

        Intent intent = new Intent(this, AddAssetActivity.class);
        intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.getType());
        intent.putExtra("scanned_result", scannedValues);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the picked assets, site and loan type to the calling activity through setResult
     * instead of starting a new screen; when offline nothing is returned and the screen stays.
     */
    private void startAddLoanActivity() {

        if (!isNetworkAvailable()) {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
            return;
        }

        Intent intent = new Intent(this, AddLoanAssetActivity.class);
        intent.putExtra("is_scan_asset", false);
        intent.putExtra("scanned_result", selectedAssetForLoan);
        intent.putExtra("site", siteId);
        intent.putExtra("loan_type", loanType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner_no_googleplay);

        // this method will bind all the views which were annotated with @BindView
        ButterKnife.bind(this);
        // The presenter gets this activity both as context and as ScanInterface, whose
        // successMessage and failureMessage show snack bars.
        scanActivityPresenter = new ScanActivityPresenter(this, this);

        barcodeScannerView.setTorchListener(this);

        // setup recyclerview
        setupRecyclerView();

        // check whether the device has flash light
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        } else {
            switchFlashlightButton.setOnClickListener(v -> switchFlashlight());
        }

        // CaptureManager reads scan settings from the intent and saved state, and the lifecycle
        // overrides below then drive it.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        // The decoder factory must be set before decodeContinuous starts decoding with it.
        barcodeScannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory());

        barcodeScannerView.initializeFromIntent(getIntent());
        barcodeScannerView.decodeContinuous(callback);

        // The metrics must be filled before updateScannerUi, which sizes the frame from them.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        updateScannerUi(true);

        // Runs after setupRecyclerView because the lists it fills are created there; codes carried
        // over from a previous screen are appended, and one insert notice is enough to refresh the
        // count label.
        if (getIntent().getBundleExtra("scanned_result") != null) {
            scannedValues.addAll(getIntent().getBundleExtra("scanned_result").getStringArrayList("scanned_result"));
            scannedValuesAdapter.notifyItemInserted(scannedValues.size() - 1);
        }

        // The bundle carries loan context; without it siteId stays null and loanType keeps its
        // empty default.
        bundle = getIntent().getBundleExtra("bundle");

        if (bundle != null) {
            siteId = bundle.getString("site");
            loanType = bundle.getString("loan_type");

            if (bundle.getSerializable("loaned_assets") != null) {
                // Previously loaned assets go into the same list the adapter shows, so they count
                // toward the ten-asset limit.
                selectedAssetForLoan.addAll((ArrayList<AssetKotlin>) bundle.getSerializable("loaned_assets"));
                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size() - 1);
            }
        }

    }

    DisplayMetrics displayMetrics;

    /**
     * The frame is 80% of screen width, and 40% of screen height when full or 20% otherwise; for
     * example, 1080 x 2340 pixels gives 864 x 936 at full height. Both views are invalidated so
     * the new frame is drawn.
     */
    private void updateScannerUi(Boolean isFullHeight) {
        if (isFullHeight) {
            barcodeScannerView.getBarcodeView().setFramingRectSize(new Size((int) (displayMetrics.widthPixels * 0.8), (int) (displayMetrics.heightPixels * 0.4)));
            barcodeScannerView.getBarcodeView().invalidate();
            barcodeScannerView.getViewFinder().invalidate();
        } else {
            barcodeScannerView.getBarcodeView().setFramingRectSize(new Size((int) (displayMetrics.widthPixels * 0.8), (int) (displayMetrics.heightPixels * 0.2)));
            barcodeScannerView.getBarcodeView().invalidate();
            barcodeScannerView.getViewFinder().invalidate();
        }
    }

    // on clicking the back button - if user scanned atleast 1 asset, the user will be prompted to discard
    @Override
    public void onBackPressed() {
        // Loan mode is tested first because scannedValues is null there, and the short-circuit
        // keeps the second check from dereferencing it; confirmation is asked only when codes
        // exist.
        if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.LOAN.getType()) ||
                scannedValues.isEmpty()) {
            super.onBackPressed();
        } else {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.scan_asset_discard_message)
                    .setPositiveButton(getString(android.R.string.yes), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // The parent back handling runs from inside the dialog, so the activity
                        // closes only after the user confirms.
                        super.onBackPressed();
                    })
                    .setNegativeButton(getString(android.R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(false)
                    .show();
        }
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void switchFlashlight() {
        // Flips the torch and the flag together; the icon changes later, in onTorchOn and
        // onTorchOff.
        if (isFlashLightOn) {
            barcodeScannerView.setTorchOff();
            isFlashLightOn = false;
        } else {
            barcodeScannerView.setTorchOn();
            isFlashLightOn = true;
        }
    }

    @Override
    public void onTorchOn() {
        // The icon shows what the next tap does: with the torch on, it offers the flash-off image,
        // and the reverse when it is off.
        switchFlashlightButton.setImageDrawable(getDrawable(R.drawable.ic_flash_off));
    }

    @Override
    public void onTorchOff() {
        switchFlashlightButton.setImageDrawable(getDrawable(R.drawable.ic_flash_on));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the camera preview and decoding start and stop with the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void onDoneClicked() {
        // Loan types go straight to the loan result; any other type needs at least one scanned
        // code before add asset opens.
        if (loanType.equals("Add Loan") || loanType.equals("Return Loan")) {
            startAddLoanActivity();
        } else {

            if (!scannedValues.isEmpty()) {
                startAddAssetActivity();
            } else {
                showSnackBar(parentLay, getString(R.string.scan_validation));
            }

        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonCLicked() {
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager keep its state across recreation; initializeFromIntent in onCreate
        // reads it back.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; the activity's normal key handling runs only when
        // the view returns false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemRemoved(int position, boolean isLoan) {

        if (isLoan) {
            selectedAssetForLoan.remove(position);
        } else {
            scannedValues.remove(position);
        }

        scannedValuesAdapter.notifyItemRemoved(position);
    }

    @Override
    public void successMessage(String message) {
        showSnackBar(parentLay, message);
    }

    @Override
    public void failureMessage(String message) {
        showSnackBar(parentLay, message);
    }

    private void handleScanResultForLoan(String scannedCode) {

        // When offline, the scan is only reported and nothing is requested.
        if (isNetworkAvailable()) {

            if (loanType.equals("Add Loan")) {

                // Add Loan looks the code up within the current site; other loan types use the
                // overload without a site.
                scanActivityPresenter.getLoanableAssets(siteId, scannedCode);

                // Accepts at most 10 assets. A result whose id is already selected is skipped
                // silently; vibration happens only when an asset is added.
                // Observed once: another observer would handle each result again and replay
                // the last asset, even one taken off the list.
                if (!scanActivityPresenter.getScannedResult().hasObservers()) scanActivityPresenter.getScannedResult().observe(this, asset -> {
                    // With ten assets selected, every further result, even one already listed,
                    // shows the limit message instead.
                    if (selectedAssetForLoan.size() < 10) {
                        if (!inSelectedAssetForLoan(asset.getId())) {

                            if (AssetApplication.instance.isVibratingEnabled()) {
                                vibrateDevice();
                            }

                            selectedAssetForLoan.add(asset);
                            scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size() - 1);
                            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scannedValuesAdapter.getItemCount() - 1);
                        }
                    } else {
                        showSnackBar(parentLay, getString(R.string.additional_assets_error_message));
                    }
                });

            } else {

                scanActivityPresenter.getLoanableAssets(scannedCode);

                // Observed once: another observer would handle each result again and replay
                // the last asset, even one taken off the list.
                if (!scanActivityPresenter.getScannedResult().hasObservers()) scanActivityPresenter.getScannedResult().observe(this, asset -> {
                    if (selectedAssetForLoan.size() < 10) {
                        if (!inSelectedAssetForLoan(asset.getId())) {

                            if (AssetApplication.instance.isVibratingEnabled()) {
                                vibrateDevice();
                            }

                            selectedAssetForLoan.add(asset);
                            scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size() - 1);
                            recyclerView.getLayoutManager().scrollToPosition(scannedValuesAdapter.getItemCount() - 1);
                        }
                    } else {
                        showSnackBar(parentLay, getString(R.string.additional_assets_error_message));
                    }
                });
            }
        } else {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * Linear search over the selected assets that trims both ids, so " A12" and "A12 " count as
     * the same asset.
     */
    private boolean inSelectedAssetForLoan(String resourceId) {
        for (AssetKotlin asset : selectedAssetForLoan) {
            if (asset.getId().trim().equals(resourceId.trim())) {
                return true;
            }
        }

        return false;
    }

}
