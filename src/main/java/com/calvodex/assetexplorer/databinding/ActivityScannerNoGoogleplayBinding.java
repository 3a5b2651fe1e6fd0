/*
 * Holds typed references for the scanning screen built around a DecoratedBarcodeView from the
 * journeyapps barcode library, rather than a camera preview with an overlay. It also holds the
 * flash, close and submit buttons, a list and a text view. inflate builds the tree and passes its
 * root to bind. bind checks the six looked-up ids in order and returns the binding only when all
 * exist; otherwise it throws a NullPointerException naming the first absent one. parentLay and the
 * private rootView are the same RelativeLayout, taken by cast.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calvodex.assetexplorer.R;

/**
 * Binding for R.layout.activity_scanner_no_googleplay, the ZXing scanner used without Play
 * services: the decorated barcode view, flash and close buttons, the scanned values and the submit
 * button.
 */
public final class ActivityScannerNoGoogleplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView txtSelectedAsset;

  /**
   * Typed as DecoratedBarcodeView, so the layout element with this id must be that class or a
   * subclass, or bind fails on the assignment with ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityScannerNoGoogleplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose,
      @NonNull ImageButton btnFlash,
      @NonNull MaterialButton btnSubmit,
      @NonNull RelativeLayout parentLay,
      @NonNull RecyclerView recyclerview,
      @NonNull TextView txtSelectedAsset,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.btnSubmit = btnSubmit;
    this.parentLay = parentLay;
    this.recyclerview = recyclerview;
    this.txtSelectedAsset = txtSelectedAsset;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerNoGoogleplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not applied against a container and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerNoGoogleplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the layout's RelativeLayout, which
    // bind casts. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_scanner_no_googleplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerNoGoogleplayBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id in id, which the exception below names.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast follows three lookups: a root of another type throws ClassCastException only once
      // all three buttons are found, and before the list is checked.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.txt_selected_asset;
      TextView txtSelectedAsset = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedAsset == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's order. parentLay and the cast
      // rootView are the same object, so both fields refer to one view.
      return new ActivityScannerNoGoogleplayBinding((RelativeLayout) rootView, btnClose, btnFlash,
          btnSubmit, parentLay, recyclerview, txtSelectedAsset, zxingBarcodeScanner);
    }
    // For example, a layout lacking the list passes the three button checks and reports a name
    // ending in id/recyclerview; the text view and barcode view are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
