/*
 * Shows a camera preview, passes its frames through a barcode scanning processor and collects the
 * codes it accepts into a one-row horizontal list. The "is_scan_asset" intent extra picks the
 * mode: edit-barcode returns one value to the caller, add-asset collects up to ten raw values,
 * loan asks the presenter to look up assets and collects up to ten of them, and any other value
 * opens the result screen. The tabs and swipes switch between a thin barcode line and a QR box as
 * the scan area. handleResult depends on the areas measured in the one-time layout listener, and
 * only one of the two lists exists per mode.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.AddAssetActivity;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.scanasset.adapter.ScannedAssetsAdapter;
import com.calvodex.assetexplorer.scanasset.interfaces.ScanInterface;
import com.calvodex.assetexplorer.scanasset.presenter.ScanActivityPresenter;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.BarcodeScanningProcessor;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.FrameMetadata;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.BarcodeGraphic;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSource;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSourcePreview;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives detection results from the frame processor, item removals from the adapter, and success
 * or failure messages from the presenter.
 */
public class ScannerActivity extends BaseActivity implements BarcodeScanningProcessor.BarcodeResultHandler, ScannedAssetsAdapter.IOnScannedItemsDataChange, ScanInterface {
    private CameraSource cameraSource;
    /**
     * Decides both which code format is accepted and which scan area applies. The layout listener
     * and tab 0 set it to false; tab 1 sets it to true.
     */
    private boolean isQrCode = true;
    /**
     * Built in the layout listener and re-added to the overlay on each tab change; null until the
     * first layout.
     */
    private BarcodeGraphic qrcodeGraphic;
    private BarcodeGraphic barcodeGraphic;
    /**
     * QR box in overlay coordinates, used by checkRect. Like barcodeLineRectF, it stays null until
     * the layout listener has run.
     */
    private RectF qrCodeRectF;
    @BindView(R.id.barcode_scan_line)
    View barcodeLine;
    @BindView(R.id.qr_scan_box)
    View qrCodeBox;
    @BindView(R.id.graphicOverlay)
    GraphicOverlay graphicOverlay;
    private RectF barcodeLineRectF;
    /**
     * Screen-coordinate bounds filled by getGlobalVisibleRect and then converted to overlay
     * coordinates.
     */
    private Rect barcodeLineRect = new Rect();
    private Rect qrCodeRect = new Rect();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.txt_selected_asset)
    TextView txtScannedResult;
    @BindView(R.id.btn_flash)
    ImageButton btnFlash;
    @BindView(R.id.preview)
    CameraSourcePreview cameraSourcePreview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLay;
    private GridLayoutManager gridLayoutManager;
    private ScannedAssetsAdapter scannedValuesAdapter;
    /**
     * Created only outside loan mode, so every use of it assumes a non-loan mode.
     */
    ArrayList<String> scannedValues;
    /**
     * Created only in loan mode; holds the assets returned by the presenter.
     */
    ArrayList<AssetKotlin> selectedAssetForLoan;
    ScanActivityPresenter scanActivityPresenter;
    /**
     * Starts empty so the equals checks in onDoneClicked have a string to compare when no bundle
     * is passed.
     */
    String loanType = "";
    String siteId;
    Bundle bundle;
    /**
     * X position at ACTION_DOWN, compared with the X position at ACTION_UP to measure a swipe.
     */
    private float x1; // Tab change

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before startCameraSource builds the barcode processor further down.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        // Must come before the intent extras are copied, because it creates the list and adapter
        // they are added to.
        setupRecyclerView();
        scanActivityPresenter = new ScanActivityPresenter(this, this);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the barcode-line mode and tab 1 the QR-box mode; the overlay is cleared
                // so only the active area's graphic is drawn.
                if (tab.getPosition() == 0) {
                    graphicOverlay.mClear();
                    graphicOverlay.add(barcodeGraphic);
                    isQrCode = false;
                } else {
                    isQrCode = true;
                    graphicOverlay.mClear();
                    graphicOverlay.add(qrcodeGraphic);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener only records the scan areas after layout, so the camera can start before
        // they exist.
        setupQrCodeScanner();
        startCameraSource();
        if (getIntent().getStringArrayListExtra("scanned_result") != null) {
            scannedValues.addAll(getIntent().getStringArrayListExtra("scanned_result"));
            // Only the last position is reported, but the adapter observer reads getItemCount, so
            // the label still shows the full count; for example, three values give
            // notifyItemInserted(2) and the label shows 3.
            scannedValuesAdapter.notifyItemInserted(scannedValues.size() - 1);
        }
        // The bundle carries the site, the loan type and any assets already chosen for a loan.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            siteId = bundle.getString("site");
            loanType = bundle.getString("loan_type");
            if (bundle.getSerializable("loaned_assets") != null) {
                selectedAssetForLoan.addAll((ArrayList<AssetKotlin>) bundle.getSerializable("loaned_assets"));
                scannedValuesAdapter.notifyItemInserted(selectedAssetForLoan.size() - 1);
            }
        }
    }

    private void setupQrCodeScanner() {
        // Waits for layout so the line and box have real on-screen positions before they are
        // measured.
        this.qrCodeBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barcodeLine.getGlobalVisibleRect(barcodeLineRect);
                qrCodeBox.getGlobalVisibleRect(qrCodeRect);
                barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcodeLineRect);
                qrcodeGraphic = new BarcodeGraphic(graphicOverlay, qrCodeRect);
                barcodeLineRectF = barcodeGraphic.getBarcodeRect(barcodeLineRect);
                qrCodeRectF = qrcodeGraphic.getBarcodeRect(qrCodeRect);
                graphicOverlay.mClear();
                // The scanner starts in barcode-line mode whatever the initial isQrCode value was.
                isQrCode = false;
                graphicOverlay.add(barcodeGraphic);
                // Removing the listener makes the measurement run once, so later layouts don't
                // rebuild the graphics.
                qrCodeBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The loan check comes first: scannedValues is never created in loan mode, so the
        // short-circuiting || keeps isEmpty from being called on null.
        if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.LOAN.getType()) || (scannedValues.isEmpty())) {
            super.onBackPressed();
        } else {
            // Scanned values would be lost on exit, so the user has to confirm the discard; "no"
            // keeps the activity open.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ScannerActivity.this);
            builder.setMessage(R.string.scan_asset_discard_message)
                    .setPositiveButton(getString(android.R.string.yes), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        super.onBackPressed();
                    })
                    .setNegativeButton(getString(android.R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(false)
                    .show();
        }
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonCLicked() {
        onBackPressed();
    }

    private void setupRecyclerView() {
        // A single span with horizontal orientation lays the items out in one scrolling row.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.LOAN.getType())) {
            selectedAssetForLoan = new ArrayList<>();
            // The true flag, also passed back as the "from" argument of onItemRemoved, marks the
            // loan list.
            scannedValuesAdapter = new ScannedAssetsAdapter(selectedAssetForLoan, true);
        } else {
            scannedValues = new ArrayList<>();
            scannedValuesAdapter = new ScannedAssetsAdapter(scannedValues);
        }
        recyclerView.setAdapter(scannedValuesAdapter);
        scannedValuesAdapter.setDataChangeListener(this);
        // Keeps the label in step with the list. A nonzero count shows the plural "scanned" text,
        // for example 2 items shows the count 2; zero returns to the scanning message.
        scannedValuesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (scannedValuesAdapter.getItemCount() > 0) {
                    txtScannedResult.setText(getResources().getQuantityString(R.plurals.scanned_count, scannedValuesAdapter.getItemCount(), scannedValuesAdapter.getItemCount()));
                } else {
                    txtScannedResult.setText(R.string.scanning);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (scannedValuesAdapter.getItemCount() > 0) {
                    txtScannedResult.setText(getResources().getQuantityString(R.plurals.scanned_count, scannedValuesAdapter.getItemCount(), scannedValuesAdapter.getItemCount()));
                } else {
                    txtScannedResult.setText(R.string.scanning);
                }
            }
        });
    }

    /**
     * Every position whose value matches case-insensitively is animated. Only scannedValues is
     * searched, so this applies to the non-loan lists.
     */
    public void shakeAViewHolder(String value) {
        for (int i = 0; i < scannedValues.size(); i++) {
            if (scannedValues.get(i).equalsIgnoreCase(value)) {
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                View itemView = gridLayoutManager.findViewByPosition(i);
                // The item may be scrolled out of view
                if (itemView != null) {
                    itemView.startAnimation(shake);
                }
            }
        }
    }

    private boolean isCameraPermissionGranted() {
        // Before Android M, permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            return permission == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private void startCameraSource() {
        if (!isCameraPermissionGranted()) {
            // The permission is not requested here; without it the activity simply closes.
            finish();
            return;
        }
        // onCreate and onResume both call this, so the earlier source is released before a new one
        // replaces it.
        if (cameraSource != null) {
            cameraSource.release();
        }
        cameraSource = new CameraSource(this, graphicOverlay);
        // Detections come back to this activity through handleResult.
        cameraSource.setMachineLearningFrameProcessor(new BarcodeScanningProcessor((this)));
        try {
            cameraSourcePreview.start(cameraSource, graphicOverlay);
        } catch (IOException e) {
            Toast.makeText(this, R.string.scan_asset_camera_error, Toast.LENGTH_SHORT).show();
            cameraSource.release();
            cameraSource = null;
        }
    }

    // Switches tabs on a horizontal swipe
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float x2 = event.getX();
                float deltaX = x2 - x1;
                // Short movements are ignored. For example, down at x=100 and up at x=300 gives a
                // delta of 200, which is over 150, and as a rightward swipe selects tab 1, the QR
                // mode. Selecting a tab runs the tab listener, which swaps the graphic and
                // isQrCode.
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // Left to right swiping
                    if (x2 > x1) {
                        if (tablayout.getSelectedTabPosition() != 1) {
                            tablayout.getTabAt(1).select();
                        }
                    } else {
                        if (tablayout.getSelectedTabPosition() != 0) {
                            tablayout.getTabAt(0).select();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Swipe threshold, in the pixel units of MotionEvent.getX.
     */
    static final int MIN_DISTANCE = 150;

    @Override
    public void handleResult(List<Barcode> results, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        for (int i = 0; i < results.size(); i++) {
            Barcode barcode = results.get(i);
            BarcodeGraphic barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcode);
            if (isValidAsset(barcode) && isMaxCharRestricted(barcode) && checkRect(barcodeGraphic.getBarcodeRect(barcode.getBoundingBox())))
            {
                graphicOverlay.clear();
                // Edit mode needs the network, stops scanning on the first accepted code and
                // returns element 0 of scannedValues as the result.
                if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.EDIT_BARCODE.getType())) {
                    if (isNetworkAvailable()) {
                        scannedValues.add(barcode.getRawValue());
                        cameraSourcePreview.stop();
                        if (AssetApplication.instance.isVibratingEnabled()) {
                            vibrateDevice();
                        }
                        cameraSourcePreview.setVisibility(View.GONE);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("scanned_result", scannedValues.get(0));
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        showSnackBar(parentLay, getString(R.string.network_unavailable));
                    }
                } else if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.ADD_ASSET.getType())) {
                    // Duplicates are skipped without feedback, and the camera keeps running so
                    // other codes can be scanned.
                    if (!isDuplicate(barcode.getRawValue())) {
                        // At most ten values are kept. When a new distinct code arrives after ten
                        // are held, the camera stops and the add-asset screen opens one second
                        // later.
                        if (scannedValues.size() < 10) {
                            if (AssetApplication.instance.isVibratingEnabled()) {
                                vibrateDevice();
                            }
                            scannedValues.add(barcode.getRawValue());
                            scannedValuesAdapter.notifyItemInserted(scannedValues.size() - 1);
                            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scannedValuesAdapter.getItemCount() - 1);
                        } else {
                            cameraSourcePreview.stop();
                            cameraSourcePreview.setVisibility(View.GONE);
                            showSnackBar(parentLay, getString(R.string.scan_asset_max_limit_msg));
                            new Handler().postDelayed(this::startAddAssetActivity, 1000);
                        }
                    }
                } else if (Objects.equals(getIntent().getStringExtra("is_scan_asset"), ScanType.LOAN.getType())) {
                    // In loan mode only the raw value is sent to the presenter; assets arrive
                    // later through the observer.
                    if (isNetworkAvailable()) {
                        if (loanType.equals("Add Loan")) {
                            // "Add Loan" looks assets up within the chosen site; other loan types
                            // use the lookup without a site.
                            scanActivityPresenter.getLoanableAssets(siteId, Objects.requireNonNull(barcode.getRawValue()));
                            // Observed once: another observer would handle each result again and replay
                            // the last asset, even one taken off the list.
                            if (!scanActivityPresenter.getScannedResult().hasObservers()) scanActivityPresenter.getScannedResult().observe(this, asset -> {
                                if (selectedAssetForLoan.size() < 10){
                                    // Asset ids are compared trimmed, so the same asset returned
                                    // twice is added only once.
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
                            scanActivityPresenter.getLoanableAssets(Objects.requireNonNull(barcode.getRawValue()));
                            // Observed once: another observer would handle each result again and replay
                            // the last asset, even one taken off the list.
                            if (!scanActivityPresenter.getScannedResult().hasObservers()) scanActivityPresenter.getScannedResult().observe(this, asset -> {
                                if (selectedAssetForLoan.size() < 10){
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
                } else {
                    // Any other mode stops on the first accepted code and hands the trimmed value,
                    // plus whether it came from QR mode, to the result screen.
                    if (isNetworkAvailable()) {
                        scannedValues.add(barcode.getRawValue().trim());
                        cameraSourcePreview.stop();
                        if (AssetApplication.instance.isVibratingEnabled()) {
                            vibrateDevice();
                        }
                        cameraSourcePreview.setVisibility(View.GONE);
                        Intent intent = new Intent(this, ScanResultActivity.class);
                        intent.putExtra("is_qr_code", isQrCode);
                        intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.getType());
                        intent.putExtra("add_asset_result", false);
                        intent.putExtra("scanned_result", scannedValues);
                        startActivity(intent);
                        finish();
                    } else {
                        showSnackBar(parentLay, getString(R.string.network_unavailable));
                    }
                }
            }
        }
    }

    //Comparing asset id
    private boolean inSelectedAssetForLoan(String assetId){
        for (AssetKotlin asset : selectedAssetForLoan){
            if (asset.getId().trim().equals(assetId.trim())){
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects scanned values longer than 100 characters.
     */
    private boolean isMaxCharRestricted(Barcode barcode) {
        // Returns true when the value is acceptable. A barcode with no raw value is rejected.
        // A longer value shows a snackbar for every detection.
        if (barcode.getRawValue() == null) {
            return false;
        }
        if (Objects.requireNonNull(barcode.getRawValue()).length() <= 100) {
            return true;
        } else {
            showSnackBar(parentLay, getString(R.string.scan_asset_max_length));
            return false;
        }
    }

    private void startAddAssetActivity() {
        // When offline, the activity stays open with a snackbar and the collected values are kept.
        if (!isNetworkAvailable()) {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        } else {
            Intent intent = new Intent(this, AddAssetActivity.class);
            intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.getType());
            // The whole list, up to ten values, goes to the add-asset screen, and this scanner
            // finishes.
            intent.putExtra("scanned_result", scannedValues);
            startActivity(intent);
            finish();
        }
    }

    private boolean isDuplicate(String barcodeResult) {
        // Uses List.contains, so the match is exact and case-sensitive, unlike the matching in
        // shakeAViewHolder.
        return scannedValues.contains(barcodeResult);
    }


    /**
     * Checks whether the detected code lies within the active scan area.
     */
    private boolean checkRect(RectF value) {
        // In QR mode the whole code must fit inside the box; in barcode mode touching the line is
        // enough. RectF.intersect overwrites value, which is harmless because the caller passes a
        // new rect each time.
        return isQrCode ? qrCodeRectF.contains(value) : value.intersect(barcodeLineRectF);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the camera source, releasing any previous one.
        startCameraSource();
        // A fresh source is checked with getFlash so the button icon matches the real flash state.
        if (cameraSource != null && !cameraSource.getFlash()) {
            btnFlash.setImageResource(R.drawable.ic_flash_on);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview stops here; the source is released when onResume replaces it or in
        // onDestroy.
        cameraSourcePreview.stop();
    }

    /**
     * Despite the name, nothing is started: the chosen assets, site and loan type are returned to
     * the caller as the result before finishing.
     */
    private void startAddLoanActivity() {
        if (!isNetworkAvailable()) {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        } else {
            Intent intent = new Intent(this, AddLoanAssetActivity.class);
            intent.putExtra("is_scan_asset", false);
            intent.putExtra("scanned_result", selectedAssetForLoan);
            intent.putExtra("site", siteId);
            intent.putExtra("loan_type", loanType);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraSourcePreview = null;
        // Releases the camera and cancels any vibration still running from a scan.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (vibrator != null){
            vibrator.cancel();
        }
    }

    @OnClick(R.id.btn_done)
    public void onDoneClicked() {
        // Both loan types return their list even when it is empty; other modes need at least one
        // scanned value.
        if (loanType.equals("Add Loan") || loanType.equals("Return Loan")) startAddLoanActivity();
        else {
            if (!scannedValues.isEmpty()) {
                startAddAssetActivity();
            } else {
                showSnackBar(parentLay, getString(R.string.scan_validation));
            }
        }
    }

    @Override
    public void onItemRemoved(int position, boolean from) {
        // A true flag means the item came from the loan list. The removal happens before the
        // notify, so the observer's label reads the new count.
        if (from){
            selectedAssetForLoan.remove(position);
        }else {
            scannedValues.remove(position);
        }
        scannedValuesAdapter.notifyItemRemoved(position);
    }

    private boolean isValidAsset(Barcode barcode) {
        // Accepts only QR codes in QR mode and only non-QR formats otherwise; for example, an EAN
        // code on the QR tab is rejected.
        return isQrCode == (barcode.getFormat() == Barcode.FORMAT_QR_CODE);
    }

    @OnClick(R.id.btn_flash)
    public void onFlashClicked() {
        if (cameraSource == null) {
            return;
        }
        // The icon shows the action the next tap will take: the "on" icon while the flash is off.
        if (cameraSource.getFlash()) {
            btnFlash.setImageResource(R.drawable.ic_flash_on);
            cameraSource.setFlash(false);
        } else {
            btnFlash.setImageResource(R.drawable.ic_flash_off);
            cameraSource.setFlash(true);
        }
    }

    @Override
    public void successMessage(String msg) {
        showSnackBar(parentLay, msg);
    }

    @Override
    public void failureMessage(String error) {
        showSnackBar(parentLay, error);
    }
}
