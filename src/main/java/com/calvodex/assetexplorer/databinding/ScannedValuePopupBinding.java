/*
 * Gives typed access to the scanned_value_popup layout: a LinearLayout root, reused as parentLay,
 * holding a close ImageButton and a TextView for a barcode. Both inflate methods end in bind,
 * which finds the two children by id and casts the root. The first missing id ends bind with an
 * exception naming it, so the binding is never only partly filled.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class ScannedValuePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final TextView tvBarcode;

  private ScannedValuePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LinearLayout parentLay, @NonNull TextView tvBarcode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.parentLay = parentLay;
    this.tvBarcode = tvBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedValuePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedValuePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it is added to by hand
    // and must not be null.
    View root = inflater.inflate(R.layout.scanned_value_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedValuePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The close button is looked up before the barcode, so if both are missing the error names
      // btn_close.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // parentLay is the root itself rather than a lookup, so it has no id that could be reported
      // missing. It throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLay = (LinearLayout) rootView;

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as the root and once as parentLay.
      return new ScannedValuePopupBinding((LinearLayout) rootView, btnClose, parentLay, tvBarcode);
    }
    // Reports the resource name of whichever lookup left its id behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
