package app.asset;

import E.r0_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScanningMode;

import java.util.Iterator;

import app.camera.SearchListBinding;
import app.scanner.ScannerFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class ScannerPageChangeListener extends E1.i {
   public final SearchListBinding binding;
   public final AssetScannerActivity activity;

   public ScannerPageChangeListener(SearchListBinding binding, AssetScannerActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void c(int position) {
      int hiddenVisibility = 8;
      AssetScannerActivity activity = this.activity;
      if (position != 0) {
         if (position == 1) {
            int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
            Iterable fragments = activity.V().c_3.D();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            Iterator iterator = fragments.iterator();
            Object candidate;
            // First fragment that has reached the resumed state.
            do {
               if (!iterator.hasNext()) {
                  candidate = null;
                  break;
               }
               candidate = iterator.next();
            } while (((Fragment) candidate).O < 7);
            Fragment fragment = (Fragment) candidate;
            // d0.i(false) is called only when the first resumed fragment is a ScannerFragment; a
            // null scannerView or d0 is skipped.
            if (fragment instanceof ScannerFragment) {
               R.b_2 scannerView = ((ScannerFragment) fragment).scannerView;
               if (scannerView != null) {
                  r0_2 d0 = scannerView.Q.d0;
                  if (d0 != null) {
                     d0.i(false);
                  }
               }
            }
            // Page 1 reads the button from activity.binding, which must be set, while page 0 uses
            // the binding given to the constructor.
            SearchListBinding activityBinding = activity.binding;
            if (activityBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((FloatingActionButton) activityBinding.fab).setVisibility(8);
            activity.getViewModel().updateScanningMode(ScanningMode.RFID_SCANNER);
            return;
         }
      } else {
         FloatingActionButton button = (FloatingActionButton) this.binding.fab;
         int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
         // The button is visible (0) only when the check returns 0; otherwise it is GONE (8).
         button.setVisibility(l0.c_2.a(activity, "android.permission.CAMERA") == 0 ? 0 : hiddenVisibility);
         if (activity.getViewModel().preferQrCode) {
            activity.getViewModel().updateScanningMode(ScanningMode.QR_CODE_SCANNER);
         } else {
            activity.getViewModel().updateScanningMode(ScanningMode.BARCODE_SCANNER);
         }
      }
   }
}
