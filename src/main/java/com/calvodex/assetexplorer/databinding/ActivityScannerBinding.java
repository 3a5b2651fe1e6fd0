/*
 * Holds typed references to every view the camera scanning screen needs: the preview and the
 * overlay drawn above it, two scan-target views, the tab row, the flash, close and submit buttons,
 * a list and a text view. inflate creates the tree and passes its root to bind. bind checks the
 * ten looked-up ids in field order and returns a binding only if all are present; the first absent
 * id ends the search and is named in a NullPointerException. parentLay is the root RelativeLayout
 * itself. The preview and overlay are custom view types from the app's scanner package.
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

import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSourcePreview;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;

/**
 * Binding for R.layout.activity_scanner, the ML Kit scanner: camera preview and overlay, the
 * barcode line and QR box targets, barcode / QR tabs, flash and close buttons, the scanned values
 * and the submit button.
 */
public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, as is qrScanBox, so callers get no widget-specific methods on it without a
   * cast.
   */
  @NonNull
  public final View barcodeScanLine;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * findChildViewById is generic and returns a View cast to the declared type. An element with
   * this id but a class other than GraphicOverlay or a subclass would fail with ClassCastException
   * on the assignment in bind.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final View qrScanBox;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView txtSelectedAsset;

  private ActivityScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull View barcodeScanLine,
      @NonNull ImageButton btnClose,
      @NonNull ImageButton btnFlash,
      @NonNull MaterialButton btnSubmit,
      @NonNull GraphicOverlay graphicOverlay,
      @NonNull RelativeLayout parentLay,
      @NonNull CameraSourcePreview preview,
      @NonNull View qrScanBox,
      @NonNull RecyclerView recyclerview,
      @NonNull TabLayout tablayout,
      @NonNull TextView txtSelectedAsset) {
    this.rootView = rootView;
    this.barcodeScanLine = barcodeScanLine;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.btnSubmit = btnSubmit;
    this.graphicOverlay = graphicOverlay;
    this.parentLay = parentLay;
    this.preview = preview;
    this.qrScanBox = qrScanBox;
    this.recyclerview = recyclerview;
    this.tablayout = tablayout;
    this.txtSelectedAsset = txtSelectedAsset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is unattached and the root's layout parameters are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. The view is attached by hand so root
    // stays the inflated RelativeLayout; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id in id, which the exception below names.
    int id;
    missingId: {
      id = R.id.barcode_scan_line;
      View barcodeScanLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanLine == null) {
        break missingId;
      }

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

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first five ids are found.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.qr_scan_box;
      View qrScanBox = ViewBindings.findChildViewById(rootView, id);
      if (qrScanBox == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.txt_selected_asset;
      TextView txtSelectedAsset = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedAsset == null) {
        break missingId;
      }

      // The twelve constructor arguments are positional. rootView and parentLay are the same
      // RelativeLayout, and the rest follow field order. Adding a view means keeping the field,
      // the constructor and this call in step.
      return new ActivityScannerBinding((RelativeLayout) rootView, barcodeScanLine, btnClose,
          btnFlash, btnSubmit, graphicOverlay, parentLay, preview, qrScanBox, recyclerview,
          tablayout, txtSelectedAsset);
    }
    // Reached only by a break. For example, a layout without the flash button reports a name
    // ending in id/btn_flash, and the submit button, overlay and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
