/*
 * Wraps the failed barcode row layout in typed view references. inflate builds
 * R.layout.list_item_failed_barcode and hands its root to bind. bind requires an ImageView and two
 * TextViews under a MaterialCardView root, and either returns them or throws, naming the first
 * missing id. Callers fill the fields directly.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

public final class ListItemFailedBarcodeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * An ImageView, while tvBarcode and tvReason are TextViews. Every field is final and set once by
   * the constructor.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvReason;

  private ListItemFailedBarcodeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvBarcode, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvBarcode = tvBarcode;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFailedBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is created detached, and the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFailedBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here and the separate addView keep attaching under the flag. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_failed_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFailedBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run iv_status, then tv_barcode, then tv_reason. If iv_status and tv_reason are both
    // missing, only iv_status is reported, because the first break ends the block.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView.
      return new ListItemFailedBarcodeBinding((MaterialCardView) rootView, ivStatus, tvBarcode,
          tvReason);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
