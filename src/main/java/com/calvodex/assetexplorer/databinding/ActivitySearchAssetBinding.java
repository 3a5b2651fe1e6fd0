/*
 * Wraps an inflated activity_search_asset layout in an object whose final fields hold its views,
 * so callers reach them without repeated findViewById calls. Both inflate overloads load the
 * layout and pass the root to bind. bind looks up each required child by id, stops at the first
 * one absent and throws with that id's resource name; otherwise it builds the binding through the
 * private constructor. getRoot returns the root LinearLayout, which parentLay also references.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

/**
 * A view binding class for the activity_search_asset.xml layout file.
 */
public final class ActivitySearchAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final RecyclerView rvSearchAsset;

  @NonNull
  public final ImageView scanAsset;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivitySearchAssetBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView etSearch, @NonNull LinearLayout layEmptyView,
      @NonNull LinearLayout parentLay, @NonNull RecyclerView rvSearchAsset,
      @NonNull ImageView scanAsset, @NonNull Toolbar toolbar, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layEmptyView = layEmptyView;
    this.parentLay = parentLay;
    this.rvSearchAsset = rvSearchAsset;
    this.scanAsset = scanAsset;
    this.toolbar = toolbar;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is returned detached and the parent supplies no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root by hand, so the returned view is
    // the layout root rather than the parent. A given parent still supplies layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAssetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below. id
    // always holds the id last tried, so the message names the first missing view in this order.
    missingId: {
      id = R.id.et_search;
      SearchView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      // The root itself, not a child, so it needs no lookup and is never reported missing.
      LinearLayout parentLay = (LinearLayout) rootView;

      id = R.id.rv_search_asset;
      RecyclerView rvSearchAsset = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAsset == null) {
        break missingId;
      }

      id = R.id.scan_asset;
      ImageView scanAsset = ViewBindings.findChildViewById(rootView, id);
      if (scanAsset == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ActivitySearchAssetBinding((LinearLayout) rootView, etSearch, layEmptyView,
          parentLay, rvSearchAsset, scanAsset, toolbar, txtMessage);
    }
    // getResourceName gives the package:type/entry form, so an absent et_search produces a message
    // ending in :id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
