package app.assets.ui2;

import android.widget.RelativeLayout;

import app.binding.EmptyStateBinding;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ScannedAssetViewHolder extends RecyclerView.ViewHolder {
   public final EmptyStateBinding binding;
   public final ScannedBarcodesActions interactor;

   /**
    * Holds the row binding and the interactor that the click listeners cast to AddAssetActivity.
    */
   public ScannedAssetViewHolder(EmptyStateBinding binding, ScannedBarcodesActions interactor) {
      Intrinsics.checkNotNullParameter(interactor, "interactor");
      super((RelativeLayout)binding.root);
      this.binding = binding;
      this.interactor = interactor;
   }
}
