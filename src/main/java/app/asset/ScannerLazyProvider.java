package app.asset;

import com.calvodex.sdp.assets.AssetScannerActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ScannerLazyProvider extends Lambda implements Function0 {
   public final int mode;
   public final AssetScannerActivity activity;

   public ScannerLazyProvider(AssetScannerActivity activity, int mode) {
      super(0);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Mode 0 returns the view model factory, mode 1 the view model store; every other mode falls through to the creation extras.
      switch(this.mode) {
      case 0:
         return this.activity.getDefaultViewModelProviderFactory();
      case 1:
         return this.activity.getViewModelStore();
      default:
         return this.activity.getDefaultViewModelCreationExtras();
      }
   }
}
