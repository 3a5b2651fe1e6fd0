/*
 * Maps the all-assets screen to typed fields: a swipe-refresh layout, a list, a toolbar, an
 * empty-state container with its message text, and the LinearLayout root as parentLay. inflate
 * loads R.layout.activity_all_asset and hands the tree to bind. bind performs each lookup in order
 * and aborts with a NullPointerException naming the first absent id, so any binding it returns has
 * every field set.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class ActivityAllAssetBinding implements ViewBinding {
  /**
   * Each field is final and assigned once in the constructor. The binding keeps pointing at the
   * views found during bind even if the tree changes later.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout allAssetRefreshLayout;

  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final RecyclerView rvSearchAsset;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMessage;

  private ActivityAllAssetBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout allAssetRefreshLayout, @NonNull LinearLayout layEmptyView,
      @NonNull LinearLayout parentLay, @NonNull RecyclerView rvSearchAsset,
      @NonNull Toolbar toolbar, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.allAssetRefreshLayout = allAssetRefreshLayout;
    this.layEmptyView = layEmptyView;
    this.parentLay = parentLay;
    this.rvSearchAsset = rvSearchAsset;
    this.toolbar = toolbar;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out skips the return. The code after the block runs only on a failed lookup, with
    // id set to the id that failed.
    missingId: {
      id = R.id.all_asset_refresh_layout;
      SwipeRefreshLayout allAssetRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (allAssetRefreshLayout == null) {
        break missingId;
      }

      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      // parentLay costs no lookup because it reuses rootView. The constructor call below casts
      // rootView again for the private root field.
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

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ActivityAllAssetBinding((LinearLayout) rootView, allAssetRefreshLayout,
          layEmptyView, parentLay, rvSearchAsset, toolbar, txtMessage);
    }
    // getResourceName gives the full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
