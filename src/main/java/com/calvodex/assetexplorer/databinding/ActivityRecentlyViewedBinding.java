/*
 * Binds the recently viewed screen: a toolbar, a RecyclerView list and a separate empty-state
 * LinearLayout, held as typed fields. inflate creates the tree and calls bind. bind checks the
 * three ids in the order empty view, list, toolbar; the first absent one ends the search and is
 * named in a NullPointerException. Only after all three are found is the root cast to LinearLayout
 * and the binding built.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

/**
 * Binding for R.layout.activity_recently_viewed: toolbar, the list of recently viewed assets and
 * the view shown when that list is empty.
 */
public final class ActivityRecentlyViewedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through findChildViewById, which searches the subtrees below the root, so this view may
   * sit at any depth of the layout.
   */
  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final RecyclerView rvSearchAsset;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRecentlyViewedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layEmptyView,
      @NonNull RecyclerView rvSearchAsset,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layEmptyView = layEmptyView;
    this.rvSearchAsset = rvSearchAsset;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; attaching is done by hand below so bind receives the
    // inflated root. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyViewedBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id in id, which the exception below names.
    int id;
    missingId: {
      // The order of checks decides the message. If both lay_empty_view and toolbar were absent,
      // only the empty view's id would be reported.
      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_search_asset;
      RecyclerView rvSearchAsset = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAsset == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root type surfaces as
      // ClassCastException only once every id has been found.
      return new ActivityRecentlyViewedBinding((LinearLayout) rootView, layEmptyView, rvSearchAsset,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
