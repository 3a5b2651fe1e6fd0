package app.remote;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.scanner.ScannerFragment;

import com.calvodex.sdp.base.ScannerActivity;

/**
 * Click handlers of the code-scan screen. kind 0 is the floating button, which switches the
 * scanner between barcode (mode 1) and QR code (mode 2); kind 1 is the toolbar's navigation icon,
 * which goes back.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final ScannerActivity activity;

    public ActivityClickListener(ScannerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The scanner fragment sits in the container onCreate put it in; it reports the new
            // mode back through onScannerModeChanged.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131296759);
            if (fragment instanceof ScannerFragment) {
                ScannerFragment scannerFragment = (ScannerFragment) fragment;
                if (activity.scannerMode == 2) {
                    scannerFragment.showBarcodeOverlay();
                } else {
                    scannerFragment.showQrOverlay();
                }
            }
            return;
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
