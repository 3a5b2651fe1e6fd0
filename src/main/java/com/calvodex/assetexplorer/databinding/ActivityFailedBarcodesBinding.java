/*
 * Gives typed access to the activity_failed_barcodes layout: a toolbar, a RecyclerView and a
 * second LinearLayout inside a LinearLayout root. The inflate overloads create the tree and pass
 * it to bind. bind looks up the three children by id in turn and throws, naming the first one that
 * is absent. The root is exposed both through getRoot and as parentLay.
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

public final class ActivityFailedBarcodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final RecyclerView rvSearchAsset;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind can create a binding, after every argument has passed its null check.
   */
  private ActivityFailedBarcodesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layEmptyView, @NonNull LinearLayout parentLay,
      @NonNull RecyclerView rvSearchAsset, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layEmptyView = layEmptyView;
    this.parentLay = parentLay;
    this.rvSearchAsset = rvSearchAsset;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_failed_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedBarcodesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order lay_empty_view, rv_search_asset, toolbar; the first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      // Not looked up: the root itself becomes this field, and the cast fails with
      // ClassCastException for any root that is not a LinearLayout.
      LinearLayout parentLay = (LinearLayout) rootView;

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

      return new ActivityFailedBarcodesBinding((LinearLayout) rootView, layEmptyView, parentLay,
          rvSearchAsset, toolbar);
    }
    // Reached only after a break; the resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
