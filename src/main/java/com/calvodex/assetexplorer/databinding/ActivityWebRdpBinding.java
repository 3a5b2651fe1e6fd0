/*
 * Wraps an inflated activity_web_rdp layout in an object whose final fields hold its list,
 * empty-state, toolbar, message and swipe-refresh views. The inflate overloads load the layout and
 * delegate to bind. bind finds each child by id below the root, throws with the id's resource name
 * at the first absent one, and otherwise builds the binding. The root LinearLayout is reachable
 * through both getRoot and parentLay.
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

/**
 * A view binding class for the activity_web_rdp.xml layout file.
 */
public final class ActivityWebRdpBinding implements ViewBinding {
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

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final SwipeRefreshLayout webRdbRefreshLayout;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked against null.
   */
  private ActivityWebRdpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layEmptyView, @NonNull LinearLayout parentLay,
      @NonNull RecyclerView rvSearchAsset, @NonNull Toolbar toolbar, @NonNull TextView txtMessage,
      @NonNull SwipeRefreshLayout webRdbRefreshLayout) {
    this.rootView = rootView;
    this.layEmptyView = layEmptyView;
    this.parentLay = parentLay;
    this.rvSearchAsset = rvSearchAsset;
    this.toolbar = toolbar;
    this.txtMessage = txtMessage;
    this.webRdbRefreshLayout = webRdbRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebRdpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebRdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind receives the layout root and not
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_rdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebRdpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labelled block early skips the constructor and goes to the throw below. id then
    // still holds the id that failed.
    missingId: {
      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      // No lookup is needed here, because the root is the view that parentLay names.
      LinearLayout parentLay = (LinearLayout) rootView;

      // R.id values are shared across the app, so this reuses the same rv_search_asset and toolbar
      // ids as the search layout. The search is scoped to this root, so the two layouts do not
      // clash.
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

      // Looked up last, so if it and an earlier view are both missing, the earlier one is
      // reported.
      id = R.id.web_rdb_refresh_layout;
      SwipeRefreshLayout webRdbRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webRdbRefreshLayout == null) {
        break missingId;
      }

      return new ActivityWebRdpBinding((LinearLayout) rootView, layEmptyView, parentLay,
          rvSearchAsset, toolbar, txtMessage, webRdbRefreshLayout);
    }
    // An absent txt_message, for example, produces a message ending in :id/txt_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
