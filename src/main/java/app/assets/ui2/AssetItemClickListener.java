/*
 * Handles the edit and delete buttons of one scanned-asset row: action 0 edits and any other
 * action deletes. Both paths cast the holder's interactor to AddAssetActivity, so rows must be
 * bound with that activity as their actions object. Edit opens a name-edit dialog seeded from the
 * row's model; delete rebuilds the view model's scanned list without that code and resubmits it to
 * the adapter.
 */
package app.assets.ui2;

import android.view.View;

import androidx.core.os.BundleKt;

import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class AssetItemClickListener implements View.OnClickListener {
   public final int action;
   public final ScannedAssetViewHolder holder;
   public final ScannedAssetUIModel model;

   public AssetItemClickListener(ScannedAssetViewHolder holder, ScannedAssetUIModel model, int action) {
      super();
      this.action = action;
      this.holder = holder;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            AddAssetActivity editActivity = (AddAssetActivity) this.holder.interactor;
            editActivity.getClass();
            ScannedAssetUIModel editedModel = this.model;
            String assetName = editedModel.getName();
            String barcode = "";
            // A null name or code is passed as an empty string, so the fragment always receives
            // both the "barcode" and "asset_name" keys.
            if (assetName == null) {
               assetName = "";
            }

            String code = editedModel.getCode();
            if (code != null) {
               barcode = code;
            }

            AssetNameEditFragment fragment = new AssetNameEditFragment(editActivity);
            fragment.setArguments(BundleKt.bundleOf(new Pair("barcode", barcode), new Pair("asset_name", assetName)));
            fragment.show(editActivity.getSupportFragmentManager(), (String)null);
            break;
         default:
            AddAssetActivity removeActivity = (AddAssetActivity) this.holder.interactor;
            removeActivity.getClass();
            ScannedAssetUIModel removedModel = this.model;
            ArrayList remaining = new ArrayList<>();
            ArrayList scanned = removeActivity.getViewModel().scannedAssets;
            ArrayList kept = new ArrayList<>();

            // Every entry whose code equals the removed row's code is dropped, so all duplicates
            // of one barcode go at once; two null codes also count as equal.
            for (Object item : scanned) {
               if (!Intrinsics.areEqual(((ScannedAssetUIModel)item).getCode(), removedModel.getCode())) {
                  kept.add(item);
               }
            }

            remaining.addAll(kept);
            // A new list instance is stored and submitted, because ListAdapter ignores a submit of
            // the list instance it already holds.
            removeActivity.getViewModel().scannedAssets = remaining;
            removeActivity.getScannedAssetsAdapter().submitList(remaining);
            // Once the view model reports no items, the scanner reopens so the user can scan
            // again.
            if (removeActivity.getViewModel().getItems().size() < 1) {
               removeActivity.launchScanner();
            }
      }

   }
}
