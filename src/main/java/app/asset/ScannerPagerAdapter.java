/*
 * Builds pager pages for two hosts. The constructor that ran sets kind: 0 for the asset scanner
 * screen and 1 for the asset details screen. The scanner screen always has two pages: a configured
 * camera ScannerFragment and then an RFID devices fragment. The details screen has one to three
 * pages, depending on the ViewRequests permission and the view model's attachment support.
 * createFragment builds a general details page at position 0 and a software details page at any
 * other position. host is kept as the shared base activity type and cast back according to kind.
 */
package app.asset;

import android.os.Bundle;

import app.sdp.common.SdpBaseActivity;
import app.scanner.ScannerFragment;
import com.calvodex.sdp.utils.AppDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.core.PermissionHelper;
import app.assets.ui3.AssetDetailsFragment;
import app.assets.ui3.AssetSoftwareDetailsFragment;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.ScanningMode;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class ScannerPagerAdapter extends FragmentStateAdapter {
   public final int kind;
   public final SdpBaseActivity host;

   public ScannerPagerAdapter(AssetScannerActivity activity) {
      super(activity.getSupportFragmentManager(), activity.getLifecycle());
      this.kind = 0;
      this.host = activity;
   }

   public ScannerPagerAdapter(AssetDetailsActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
      super(fragmentManager, lifecycle);
      this.kind = 1;
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      this.host = activity;
   }

   @Override
   public final int getItemCount() {
      // Default count; the scanner host returns it as is.
      int tabCount = 2;
      PermissionHelper permission;
      switch(this.kind) {
      case 0:
         return tabCount;
      default:
         permission = ((AssetDetailsActivity)this.host).permission;
         if (permission != null) {
            // Details screen: ViewRequests together with attachment support gives 3, neither gives
            // 1, and exactly one of them keeps 2. The permission helper must be initialised, or a
            // Kotlin uninitialized-property exception is thrown.
            if (permission.getPermissions().contains("ViewRequests") && ((AssetDetailsActivity)this.host).getViewModel().hasAttachmentSupport()) {
               tabCount = 3;
            } else {
               permission = ((AssetDetailsActivity)this.host).permission;
               if (permission != null) {
                  if (!permission.getPermissions().contains("ViewRequests") && !((AssetDetailsActivity)this.host).getViewModel().hasAttachmentSupport()) {
                     tabCount = 1;
                  }

                  return tabCount;
               }

               Intrinsics.throwUninitializedPropertyAccessException("permission");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw null;
         }
      }

      return tabCount;
   }

   @Override
   public final Fragment createFragment(int position) {
      switch(this.kind) {
      case 0:
         Fragment scannerPage;
         if (position == 0) {
            AssetScannerActivity scannerActivity = (AssetScannerActivity)this.host;
            AppDelegate appDelegate = scannerActivity.appDelegate;
            if (appDelegate == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
               throw null;
            }

            // The app delegate's skipLockCheck is set to true before the camera page is built; the
            // delegate must be initialised, or this throws.
            appDelegate.skipLockCheck = true;
            String applicationName = scannerActivity.getString(2131886187);
            Intrinsics.checkNotNullExpressionValue(applicationName, "getString(...)");
            String permissionDeniedMsg = scannerActivity.getString(2131886908);
            Intrinsics.checkNotNullExpressionValue(permissionDeniedMsg, "getString(...)");
            // The camera page starts in QR mode only when the current mode is QR_CODE_SCANNER;
            // barcode and RFID modes both pass false.
            boolean qrCodeAsDefault = scannerActivity.getViewModel().scanningMode == ScanningMode.QR_CODE_SCANNER;
            scannerPage = new ScannerFragment();
            // Turns boundary shading, flash and zoom on and image-file scanning off, and passes
            // two user-facing strings from resources.
            Bundle arguments = new Bundle();
            arguments.putBoolean("shadeOuterBoundaryOfQR", true);
            arguments.putString("applicationName", applicationName);
            arguments.putString("permissionDeniedMsg", permissionDeniedMsg);
            arguments.putBoolean("qrCodeAsDefault", qrCodeAsDefault);
            arguments.putBoolean("showFlash", true);
            arguments.putBoolean("scanImageFile", false);
            arguments.putBoolean("enableZoom", true);
            scannerPage.setArguments(arguments);
         } else {
            // Every position other than 0 gets the RFID page.
            scannerPage = new RfidSupportedDevicesFragment();
         }

         return scannerPage;
      default:
         Fragment detailsPage;
         if (position == 0) {
            detailsPage = new AssetDetailsFragment();
         } else {
            // Any position other than 0 gets this page, which receives asset_id from the host's
            // intent; a missing extra is stored as null.
            detailsPage = new AssetSoftwareDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("asset_id", ((AssetDetailsActivity)this.host).getIntent().getStringExtra("asset_id"));
            detailsPage.setArguments(arguments);
         }

         return detailsPage;
      }
   }
}
