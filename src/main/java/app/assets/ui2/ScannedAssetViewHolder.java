package app.assets.ui2;

import android.widget.RelativeLayout;

import app.binding.EmptyStateBinding;

public final class ScannedAssetViewHolder extends e1.j0_2 {
   public final EmptyStateBinding binding;
   public final ScannedBarcodesActions interactor;

   /**
    * Holds the row binding and the interactor that the click listeners cast to AddAssetActivity.
    */
   public ScannedAssetViewHolder(EmptyStateBinding binding, ScannedBarcodesActions interactor) {
      y6.i.e(interactor, "interactor");
      super((RelativeLayout)binding.root);
      this.binding = binding;
      this.interactor = interactor;
   }
}
