/*
 * Fills the chip field of a scanned-value holder from its row view and clears it again. The
 * constructor stores the chip found by id on the holder; unbind drops the chip and the holder
 * reference.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.calvodex.assetexplorer.R;

public class ScannedAssetsAdapter$ScannedAssetViewHolder_ViewBinding implements Unbinder {
  private ScannedAssetsAdapter.ScannedAssetViewHolder target;

  @UiThread
  public ScannedAssetsAdapter$ScannedAssetViewHolder_ViewBinding(
      ScannedAssetsAdapter.ScannedAssetViewHolder target, View source) {
    this.target = target;

    target.txtScannedValueChip = Utils.findRequiredViewAsType(source, R.id.chip_scanned_item, "field 'txtScannedValueChip'", Chip.class);
  }

  @Override
  public void unbind() {
    ScannedAssetsAdapter.ScannedAssetViewHolder target = this.target;
    // Unbinding twice throws here, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtScannedValueChip = null;
  }
}
