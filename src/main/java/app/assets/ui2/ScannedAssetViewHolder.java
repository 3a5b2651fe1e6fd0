/*
 * Wraps one scanned-asset row, keeping its view binding and the actions object that the row's
 * click listeners cast to AddAssetActivity.
 */
package app.assets.ui2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ScannedAssetViewHolder extends RecyclerView.ViewHolder {
   public final ScannedAssetRowBinding binding;
   public final ScannedBarcodesActions interactor;

   public ScannedAssetViewHolder(ScannedAssetRowBinding binding, ScannedBarcodesActions interactor) {
      super((RelativeLayout)binding.root);
      // The actions object is required; a null one throws during construction.
      Intrinsics.checkNotNullParameter(interactor, "interactor");
      this.binding = binding;
      this.interactor = interactor;
   }
}
