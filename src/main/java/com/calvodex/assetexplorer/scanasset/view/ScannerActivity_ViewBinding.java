/*
 * Binds ScannerActivity's view fields to views found by resource id, and attaches click listeners
 * to the flash, close and submit buttons so that a tap runs the matching activity method. One
 * constructor searches the window's decor view and the other searches any root it is given. Both
 * must run after the layout is inflated, because the lookup of a missing id throws. unbind undoes
 * every binding and may be called only once per binding object.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSourcePreview;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay;

public class ScannerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ScannerActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners; the close and submit
   * buttons have no field on the activity.
   */
  private View flashButtonView;

  private View closeButtonView;

  private View submitButtonView;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Uses the whole window hierarchy as the search root, so setContentView must already have been
    // called or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.barcodeLine = Utils.findRequiredView(source, R.id.barcode_scan_line, "field 'barcodeLine'");
    target.qrCodeBox = Utils.findRequiredView(source, R.id.qr_scan_box, "field 'qrCodeBox'");
    target.parentLay = Utils.findRequiredViewAsType(source, R.id.parent_lay, "field 'parentLay'", RelativeLayout.class);
    target.cameraSourcePreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'cameraSourcePreview'", CameraSourcePreview.class);
    target.graphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'graphicOverlay'", GraphicOverlay.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.txtScannedResult = Utils.findRequiredViewAsType(source, R.id.txt_selected_asset, "field 'txtScannedResult'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // A single lookup serves both the btnFlash field and its click listener; the description
    // string is what the thrown error names if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onFlashClicked'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", ImageButton.class);
    flashButtonView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onFlashClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFlashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonCLicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onDoneClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeLine = null;
    target.qrCodeBox = null;
    target.parentLay = null;
    target.cameraSourcePreview = null;
    target.graphicOverlay = null;
    target.recyclerView = null;
    target.txtScannedResult = null;
    target.tablayout = null;
    target.btnFlash = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the buttons
    // from keeping the activity reachable after unbind.
    flashButtonView.setOnClickListener(null);
    flashButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
