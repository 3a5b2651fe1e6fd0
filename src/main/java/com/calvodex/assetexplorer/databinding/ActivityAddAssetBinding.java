/*
 * Wraps the add-asset screen's inflated view tree so that its fifteen named views are reachable as
 * typed final fields, with no repeated id lookups. Both inflate overloads load
 * R.layout.activity_add_asset and pass the root to bind. bind finds each child by id and casts the
 * root, then either returns a fully filled binding or throws an exception naming the first id it
 * could not find. After construction the instance keeps fixed references and never searches the
 * tree again.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityAddAssetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, and the same object is
   * also stored in parentLay.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etComments;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final TextInputLayout etProductName;

  /**
   * Not looked up by id. It is the root itself, so parentLay and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final TextInputLayout productNameLabel;

  @NonNull
  public final TextInputLayout productTypeLabel;

  @NonNull
  public final RecyclerView rvScannedAssets;

  @NonNull
  public final SwitchMaterial serviceTag;

  @NonNull
  public final TextInputLayout siteNameLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText tvProductName;

  @NonNull
  public final TextInputEditText tvProductType;

  @NonNull
  public final TextView tvScannedAsset;

  @NonNull
  public final TextInputEditText tvSite;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor stores them without further checks.
   */
  private ActivityAddAssetBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText etComments, @NonNull EditText etLocation,
      @NonNull TextInputLayout etProductName, @NonNull RelativeLayout parentLay,
      @NonNull TextInputLayout productNameLabel, @NonNull TextInputLayout productTypeLabel,
      @NonNull RecyclerView rvScannedAssets, @NonNull SwitchMaterial serviceTag,
      @NonNull TextInputLayout siteNameLabel, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText tvProductName, @NonNull TextInputEditText tvProductType,
      @NonNull TextView tvScannedAsset, @NonNull TextInputEditText tvSite) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etComments = etComments;
    this.etLocation = etLocation;
    this.etProductName = etProductName;
    this.parentLay = parentLay;
    this.productNameLabel = productNameLabel;
    this.productTypeLabel = productTypeLabel;
    this.rvScannedAssets = rvScannedAssets;
    this.serviceTag = serviceTag;
    this.siteNameLabel = siteNameLabel;
    this.toolbar = toolbar;
    this.tvProductName = tvProductName;
    this.tvProductType = tvProductType;
    this.tvScannedAsset = tvScannedAsset;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching happens
    // through the explicit addView below, so the root is added at most once. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException when a required id is absent and a ClassCastException when
   * rootView is not a RelativeLayout. Each found view is cast to its field's type on assignment,
   * so a view of another class under the same id also fails with a ClassCastException.
   */
  @NonNull
  public static ActivityAddAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break to the error path with id still holding the
    // id that failed. Reaching the return inside the block means every view was found. Example: if
    // app_bar and et_comments exist but et_location does not, id equals R.id.et_location when the
    // break runs, and the message names it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_location;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_product_name;
      TextInputLayout etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
        break missingId;
      }

      // No lookup happens here, so nothing can break at this step. A root of the wrong class fails
      // with a ClassCastException instead of the missing-view error.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.product_name_label;
      TextInputLayout productNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (productNameLabel == null) {
        break missingId;
      }

      id = R.id.product_type_label;
      TextInputLayout productTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLabel == null) {
        break missingId;
      }

      id = R.id.rv_scanned_assets;
      RecyclerView rvScannedAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvScannedAssets == null) {
        break missingId;
      }

      id = R.id.service_tag;
      SwitchMaterial serviceTag = ViewBindings.findChildViewById(rootView, id);
      if (serviceTag == null) {
        break missingId;
      }

      id = R.id.site_name_label;
      TextInputLayout siteNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (siteNameLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextInputEditText tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextInputEditText tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_scanned_asset;
      TextView tvScannedAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedAsset == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextInputEditText tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. Both casts act on the same object,
      // so they succeed or fail together.
      return new ActivityAddAssetBinding((RelativeLayout) rootView, appBar, etComments, etLocation,
          etProductName, parentLay, productNameLabel, productTypeLabel, rvScannedAssets, serviceTag,
          siteNameLabel, toolbar, tvProductName, tvProductType, tvScannedAsset, tvSite);
    }
    // getResourceName turns the int id into its readable resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
