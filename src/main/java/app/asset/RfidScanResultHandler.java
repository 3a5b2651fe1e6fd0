package app.asset;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calvodex.sdp.assets.AssetScannerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RfidScanResultHandler implements R3.k_2, e.b_2 {
   public final AssetScannerActivity activity;

   @Override
   public final void c(Object data) {
      // Acts only when O is -1 and the intent P is present; any other result is ignored.
      e.a_2 result = (e.a_2) data;
      int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(result, "result");
      if (result.O == -1) {
         Intent intent = result.P;
         if (intent != null) {
            AssetScannerActivity activity = this.activity;
            // An unset appticsHandler stops processing with an exception before anything is logged
            // or scanned.
            if (activity.appticsHandler == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
               throw null;
            }

            a5.b_2.b("Assets", "SCANNED_FROM_RFID_PLUGIN");
            Iterable<String> scannedCodes = intent.getStringArrayListExtra("RFIDAssetData");
            if (scannedCodes != null) {
               int duplicateCount = 0;
               // Each code passes through G6.g_2.L before lookup; codes already scanned are
               // counted and not handled again.
               for (String scannedCode : scannedCodes) {
                  String assetCode = StringsKt.trim(scannedCode).toString();
                  if (activity.getViewModel().isAssetScanned(assetCode)) {
                     duplicateCount++;
                     continue;
                  }

                  activity.handleScannedCode(assetCode);
               }

               // One toast reports how many duplicates were skipped; none appears when every code
               // was new.
               if (duplicateCount > 0) {
                  String message = activity.getString(2131887289, Integer.valueOf(duplicateCount));
                  Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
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
   public final void f(R3.g_2 tab, int position) {
      int defaultIndex = AssetScannerActivity.DEFAULT_INDEX;
      Context context = this.activity;
      // Tabs 0 and 1 get their own titles; any other position is left untitled.
      if (position != 0) {
         if (position == 1) {
            tab.c(context.getString(2131887354));
         }
      } else {
         tab.c(context.getString(2131887460));
      }
   }
}
