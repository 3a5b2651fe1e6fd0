/*
 * Keeps the floating action button and the view model's scanning mode in step with the selected
 * page of the scanner's pager. Page 0 shows the button only when camera permission is granted, and
 * it picks QR or barcode mode from the view model's qrCodeMode flag. Page 1 turns off the torch of
 * a resumed scanner fragment, hides the button and selects RFID mode. Any other position changes
 * nothing.
 */
package app.asset;

import androidx.camera.core.Camera;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScanningMode;

import java.util.Iterator;

import com.calvodex.sdp.assets.SearchListBinding;
import app.scanner.ScannerFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class ScannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final SearchListBinding binding;
   public final AssetScannerActivity activity;

   public ScannerPageChangeListener(SearchListBinding binding, AssetScannerActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      // 8 is View.GONE.
      int hiddenVisibility = 8;
      AssetScannerActivity activity = this.activity;
      if (position != 0) {
         if (position == 1) {
            int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
            // Searches every fragment the activity's fragment manager holds; candidate ends as
            // null when none of them is resumed.
            Iterable fragments = activity.getSupportFragmentManager().getFragments();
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
            } while (!((Fragment) candidate).isResumed());
            Fragment fragment = (Fragment) candidate;
            // enableTorch(false) is called only when the first resumed fragment is a ScannerFragment; a
            // null camera is skipped.
            if (fragment instanceof ScannerFragment) {
               Camera camera = ((ScannerFragment) fragment).getCamera();
               if (camera != null) {
                  camera.getCameraControl().enableTorch(false);
               }
            }
            // Page 1 reads the activity's own binding, which must already be initialised or a
            // Kotlin exception is thrown; page 0 uses the binding passed to the constructor.
            SearchListBinding activityBinding = activity.binding;
            if (activityBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((FloatingActionButton) activityBinding.fab).setVisibility(8);
            activity.getViewModel().setScanningMode(ScanningMode.RFID_SCANNER);
            return;
         }
      } else {
         FloatingActionButton button = (FloatingActionButton) this.binding.fab;
         int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
         // 0 is PackageManager.PERMISSION_GRANTED and visibility 0 is View.VISIBLE, so a denied or
         // missing camera permission hides the button.
         button.setVisibility(ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 ? 0 : hiddenVisibility);
         if (activity.getViewModel().qrCodeMode) {
            activity.getViewModel().setScanningMode(ScanningMode.QR_CODE_SCANNER);
         } else {
            activity.getViewModel().setScanningMode(ScanningMode.BARCODE_SCANNER);
         }
      }
   }
}
