/*
 * Fills the chip field of a scanned-value row holder from its row view and clears it again. The
 * constructor looks the chip up by id and stores it on the holder; unbind drops both the holder
 * reference and the chip.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.calvodex.assetexplorer.R;

public class AddAssetScannedValues$AddAssetScannedValueViewHolder_ViewBinding implements Unbinder {
  private AddAssetScannedValues.AddAssetScannedValueViewHolder target;

  @UiThread
  public AddAssetScannedValues$AddAssetScannedValueViewHolder_ViewBinding(
      AddAssetScannedValues.AddAssetScannedValueViewHolder target, View source) {
    this.target = target;

    // The lookup is required, and the quoted field name is what the error names when the row has
    // no matching view.
    target.txtScannedValueChip = Utils.findRequiredViewAsType(source, R.id.chip_scanned_item, "field 'txtScannedValueChip'", Chip.class);
  }

  @Override
  public void unbind() {
    AddAssetScannedValues.AddAssetScannedValueViewHolder target = this.target;
    // The first unbind nulls the target, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtScannedValueChip = null;
  }
}
