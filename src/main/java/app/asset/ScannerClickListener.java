/*
 * Handles a view click by switching on a mode number fixed at construction. Mode 0 takes its own
 * branch, and every other mode shares the default branch.
 */
package app.asset;

import android.view.View;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.base.ScannerActivity;

public final class ScannerClickListener implements View.OnClickListener {
   public final int mode;

   public ScannerClickListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         int scannerIndex = AssetScannerActivity.DEFAULT_INDEX;
         return;
      }
      default: {
         int baseIndex = AssetScannerActivity.DEFAULT_INDEX;
         return;
      }
      }
   }
}
