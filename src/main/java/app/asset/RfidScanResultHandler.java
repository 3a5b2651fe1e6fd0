/*
 * Serves an asset scanner screen in two roles: it titles the screen's tabs, and it takes the
 * result that an RFID plugin activity sends back. On an OK result that carries a string list
 * extra, each trimmed code the view model has not yet recorded goes to the activity's
 * handleScannedCode. Repeated codes are only counted, and the count is reported in a single toast.
 */
package app.asset;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.feedback.AppticsHelper;

import com.calvodex.sdp.assets.AssetScannerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RfidScanResultHandler implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
   public final AssetScannerActivity activity;

   @Override
   public final void onActivityResult(Object data) {
      ActivityResult result = (ActivityResult) data;
      int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(result, "result");
      // -1 is Activity.RESULT_OK; cancelled results, and OK results without data, are ignored.
      if (result.getResultCode() == -1) {
         Intent intent = result.getData();
         if (intent != null) {
            AssetScannerActivity activity = this.activity;
            // The activity's analytics handler must be initialised before a result arrives, or a
            // Kotlin uninitialized-property exception is thrown.
            if (activity.appticsHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
               throw null;
            }

            AppticsHelper.trackEvent("Assets", "SCANNED_FROM_RFID_PLUGIN");
            Iterable<String> scannedCodes = intent.getStringArrayListExtra("RFIDAssetData");
            // If the "RFIDAssetData" extra is missing, nothing is processed and no toast is shown.
            if (scannedCodes != null) {
               int duplicateCount = 0;
               // Each code passes through StringsKt.trim before lookup; codes already scanned are
               // counted and not handled again.
               for (String scannedCode : scannedCodes) {
                  String assetCode = StringsKt.trim(scannedCode).toString();
                  if (activity.getViewModel().containsScannedValue(assetCode)) {
                     duplicateCount++;
                     continue;
                  }

                  activity.handleScannedCode(assetCode);
               }

               // Example: five codes of which two are already in the view model give three
               // handleScannedCode calls and one toast formatted with 2.
               if (duplicateCount > 0) {
                  String message = activity.getString(2131887289, Integer.valueOf(duplicateCount));
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                  // 0 is Toast.LENGTH_SHORT.
                  Toast.makeText(activity, message, 0).show();
               }
            }
         }
      }
   }

   public RfidScanResultHandler(AssetScannerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
      Context context = this.activity;
      // Positions 0 and 1 get titles from string resources; any other position keeps the text the
      // tab already has.
      if (position != 0) {
         if (position == 1) {
            tab.setText(context.getString(2131887354));
         }
      } else {
         tab.setText(context.getString(2131887460));
      }
   }
}
