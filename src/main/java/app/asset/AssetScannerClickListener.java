/*
 * Reacts to taps on the asset scanner screen. In the overlay branch, the target is the first
 * resumed fragment among the activity's support fragments, and the overlay shown follows the
 * scanning mode currently held by the view model.
 */
package app.asset;

import android.view.View;

import app.scanner.ScannerFragment;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScanningMode;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

/**
 * mode chooses the action: 0 calls getOnBackPressedDispatcher().onBackPressed(); any other value updates the scanner overlay.
 */
public final class AssetScannerClickListener implements View.OnClickListener {
    public final AssetScannerActivity activity;
    public final int mode;

    public AssetScannerClickListener(AssetScannerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetScannerActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int index = AssetScannerActivity.DEFAULT_INDEX;
                // Routes through the dispatcher, so enabled back callbacks get the press before
                // the default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                int index = AssetScannerActivity.DEFAULT_INDEX;
                Iterable fragments = activity.getSupportFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                // first resumed fragment
                Object found = null;
                for (Object fragment : fragments) {
                    if (((Fragment) fragment).isResumed()) {
                        found = fragment;
                        break;
                    }
                }
                // This is null when no fragment is resumed; instanceof is then false and the tap
                // does nothing.
                Fragment resumedFragment = (Fragment) found;
                if (resumedFragment instanceof ScannerFragment) {
                    ScanningMode scanningMode = activity.getViewModel().scanningMode;
                    // The mapping turns the mode's ordinal into 1 for the barcode overlay or 2 for
                    // the QR overlay; any other result leaves the overlay unchanged.
                    int modeIndex = ScanningModeMappings.$EnumSwitchMapping$0[scanningMode.ordinal()];
                    if (modeIndex == 1) {
                        ((ScannerFragment) resumedFragment).showBarcodeOverlay();
                    } else if (modeIndex == 2) {
                        ((ScannerFragment) resumedFragment).showQrOverlay();
                    }
                }
                break;
            }
        }
    }
}
