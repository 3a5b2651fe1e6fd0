/*
 * Fills the three views of a loan row holder from its row view and clears them again: the asset
 * name text, the barcode text and the close icon. The constructor stores each view found by id on
 * the holder, and unbind nulls all three along with the holder reference.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class ScannedAssetsAdapter$ScannedLoanedAssetViewHolder_ViewBinding implements Unbinder {
  private ScannedAssetsAdapter.ScannedLoanedAssetViewHolder target;

  @UiThread
  public ScannedAssetsAdapter$ScannedLoanedAssetViewHolder_ViewBinding(
      ScannedAssetsAdapter.ScannedLoanedAssetViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so the row layout must contain all three ids with
    // matching view classes.
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_loan_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_loan_asset_barcode, "field 'tvBarcode'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.chip_close_icon, "field 'closeButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ScannedAssetsAdapter.ScannedLoanedAssetViewHolder target = this.target;
    // The first unbind nulls the target, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetName = null;
    target.tvBarcode = null;
    target.closeButton = null;
  }
}
