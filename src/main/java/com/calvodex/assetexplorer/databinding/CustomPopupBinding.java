/*
 * Binds the custom_popup layout, whose RelativeLayout root holds an add-asset button, an icon, two
 * message texts and a scan-again text. inflate creates the layout and passes its root to bind.
 * bind finds the five children by id and stops at the first one missing, reporting it in a
 * NullPointerException. The root itself fills both rootView and scanAssetResult.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvodex.assetexplorer.R;

public final class CustomPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addAsset;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageQrCode;

  @NonNull
  public final TextView scanAgain;

  /**
   * Same object as rootView: bind casts the root rather than looking it up, so this view can never
   * be the one reported missing.
   */
  @NonNull
  public final RelativeLayout scanAssetResult;

  private CustomPopupBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton addAsset,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView messageQrCode,
      @NonNull TextView scanAgain, @NonNull RelativeLayout scanAssetResult) {
    this.rootView = rootView;
    this.addAsset = addAsset;
    this.icon = icon;
    this.message = message;
    this.messageQrCode = messageQrCode;
    this.scanAgain = scanAgain;
    this.scanAssetResult = scanAssetResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after an inflation that never attaches.
   */
  @NonNull
  public static CustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order from add_asset to scan_again; a break leaves id set to the first
    // view that was not found.
    missingId: {
      id = R.id.add_asset;
      MaterialButton addAsset = ViewBindings.findChildViewById(rootView, id);
      if (addAsset == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_qr_code;
      TextView messageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (messageQrCode == null) {
        break missingId;
      }

      id = R.id.scan_again;
      TextView scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      RelativeLayout scanAssetResult = (RelativeLayout) rootView;

      return new CustomPopupBinding((RelativeLayout) rootView, addAsset, icon, message,
          messageQrCode, scanAgain, scanAssetResult);
    }
    // getResourceName gives package:type/entry, so a missing scan_again reports "Missing required
    // view with ID: com.calvodex.assetexplorer:id/scan_again".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
