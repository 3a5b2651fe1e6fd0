/*
 * Holds typed references to the views of the scanner result layout. inflate builds the view tree
 * and passes it to bind, which finds each required child by id and wraps the two included layouts
 * in their own bindings. bind fails with a NullPointerException naming the first id it cannot
 * find. The root view is also exposed as parentLay, without any lookup.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

/**
 * Binding for R.layout.activity_scanner_result: toolbar and the two included result views, the
 * "no asset found" popup and the add-asset status summary.
 */
public final class ActivityScannerResultBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as parentLay.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomPopupBinding includeCustomPopup;

  @NonNull
  public final PopupAddAssetStatusBinding includePopupAddAssetStatus;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScannerResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomPopupBinding includeCustomPopup,
      @NonNull PopupAddAssetStatusBinding includePopupAddAssetStatus,
      @NonNull RelativeLayout parentLay,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includeCustomPopup = includeCustomPopup;
    this.includePopupAddAssetStatus = includePopupAddAssetStatus;
    this.parentLay = parentLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached but lets the parent supply layout params; the view is
    // then added explicitly so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_scanner_result, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerResultBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id in id, which the exception below names.
    int id;
    missingId: {
      // Lookups run in the order popup, status summary, toolbar, so when several views are missing
      // only the first in this order is reported.
      id = R.id.include_custom_popup;
      View includeCustomPopup = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomPopup == null) {
        break missingId;
      }
      CustomPopupBinding binding_includeCustomPopup = CustomPopupBinding.bind(includeCustomPopup);

      id = R.id.include_popup_add_asset_status;
      View includePopupAddAssetStatus = ViewBindings.findChildViewById(rootView, id);
      if (includePopupAddAssetStatus == null) {
        break missingId;
      }
      PopupAddAssetStatusBinding binding_includePopupAddAssetStatus = PopupAddAssetStatusBinding.bind(includePopupAddAssetStatus);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScannerResultBinding((RelativeLayout) rootView, binding_includeCustomPopup,
          binding_includePopupAddAssetStatus, parentLay, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
