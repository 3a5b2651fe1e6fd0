/*
 * Fills the scan-more chip of its row holder from the row view and clears it again. The
 * constructor stores the chip found by id on the holder; unbind then drops the chip and the holder
 * reference.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.calvodex.assetexplorer.R;

public class AddAssetScannedValues$ScanMoreViewHolder_ViewBinding implements Unbinder {
  private AddAssetScannedValues.ScanMoreViewHolder target;

  @UiThread
  public AddAssetScannedValues$ScanMoreViewHolder_ViewBinding(
      AddAssetScannedValues.ScanMoreViewHolder target, View source) {
    this.target = target;

    target.chipScanMore = Utils.findRequiredViewAsType(source, R.id.chip_scan_more, "field 'chipScanMore'", Chip.class);
  }

  @Override
  public void unbind() {
    AddAssetScannedValues.ScanMoreViewHolder target = this.target;
    // The target is nulled on the first call, so unbinding twice throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipScanMore = null;
  }
}
