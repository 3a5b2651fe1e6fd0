/*
 * Fills the view holder's reason text, barcode text and status icon fields from the inflated row
 * view, and nulls them on unbind.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class FailedBarcodeAdapter$FailedBarcodeViewHolder_ViewBinding implements Unbinder {
  private FailedBarcodeAdapter.FailedBarcodeViewHolder target;

  public FailedBarcodeAdapter$FailedBarcodeViewHolder_ViewBinding(
      FailedBarcodeAdapter.FailedBarcodeViewHolder target, View source) {
    this.target = target;

    // The reason text view is stored in the field tvStatus. Each lookup throws if the row layout
    // lacks that id or the view found has another type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvStatus'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    FailedBarcodeAdapter.FailedBarcodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvBarcode = null;
    target.ivStatus = null;
  }
}
