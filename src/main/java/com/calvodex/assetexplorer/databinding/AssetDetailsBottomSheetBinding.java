/*
 * Holds typed references to the twelve views of the asset_details_bottom_sheet layout, whose root
 * is a ConstraintLayout. Either inflate overload creates the layout and passes the new root to
 * bind. bind looks up each view by id in a fixed order and calls the private constructor only when
 * all twelve are found. The first missing id stops the lookups and is reported by resource name in
 * a NullPointerException, so any instance that exists has every field non-null.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class AssetDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetSite;

  @NonNull
  public final TextView assetSiteTv;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final TextView barcodeTv;

  @NonNull
  public final TextView ciName;

  @NonNull
  public final TextView ciNameTextView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView productTypeTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox repairState;

  private AssetDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetSite, @NonNull TextView assetSiteTv, @NonNull TextView barcode,
      @NonNull TextView barcodeTv, @NonNull TextView ciName, @NonNull TextView ciNameTextView,
      @NonNull TextView productName, @NonNull TextView productNameTv, @NonNull TextView productType,
      @NonNull TextView productTypeTv, @NonNull ProgressBar progressBar,
      @NonNull CheckBox repairState) {
    this.rootView = rootView;
    this.assetSite = assetSite;
    this.assetSiteTv = assetSiteTv;
    this.barcode = barcode;
    this.barcodeTv = barcodeTv;
    this.ciName = ciName;
    this.ciNameTextView = ciNameTextView;
    this.productName = productName;
    this.productNameTv = productNameTv;
    this.productType = productType;
    this.productTypeTv = productTypeTv;
    this.progressBar = progressBar;
    this.repairState = repairState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
   * layout_* attributes are not applied until some later parent supplies its own params.
   */
  @NonNull
  public static AssetDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies
   * LayoutParams; the root is added by hand below. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AssetDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Lookups run in field order, and each failed one breaks out of the labeled block with id still
   * naming that view. If several views are missing, only the first in this order is reported; for
   * example, a layout lacking both barcode and repair_state reports barcode. The generic result is
   * cast to the declared type, so a view that has the right id but the wrong class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static AssetDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.asset_site;
      TextView assetSite = ViewBindings.findChildViewById(rootView, id);
      if (assetSite == null) {
        break missingId;
      }

      id = R.id.asset_site_tv;
      TextView assetSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (assetSiteTv == null) {
        break missingId;
      }

      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_tv;
      TextView barcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTv == null) {
        break missingId;
      }

      id = R.id.ci_name;
      TextView ciName = ViewBindings.findChildViewById(rootView, id);
      if (ciName == null) {
        break missingId;
      }

      id = R.id.ci_name_textView;
      TextView ciNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ciNameTextView == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.product_type_tv;
      TextView productTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (productTypeTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repair_state;
      CheckBox repairState = ViewBindings.findChildViewById(rootView, id);
      if (repairState == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException and never with the missing-view message.
      return new AssetDetailsBottomSheetBinding((ConstraintLayout) rootView, assetSite, assetSiteTv,
          barcode, barcodeTv, ciName, ciNameTextView, productName, productNameTv, productType,
          productTypeTv, progressBar, repairState);
    }
    // getResourceName returns package:type/entry, so a missing barcode reports "Missing required
    // view with ID: com.calvodex.assetexplorer:id/barcode".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, since the successful path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
