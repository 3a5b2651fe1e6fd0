/*
 * Gives typed access to a linear-layout root holding a text view and an icon image. inflate hands
 * a freshly inflated tree to bind, which finds the two child views by id and builds the binding
 * only when both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutAssetsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assetItem;

  @NonNull
  public final LinearLayout assetListLayout;

  @NonNull
  public final ImageView selectedIcon;

  private LayoutAssetsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assetItem, @NonNull LinearLayout assetListLayout,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.assetItem = assetItem;
    this.assetListLayout = assetListLayout;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssetsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_assets_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.asset_item;
      TextView assetItem = ViewBindings.findChildViewById(rootView, id);
      if (assetItem == null) {
        break missingId;
      }

      // The layout field is the root cast, not a lookup, so it and getRoot are the same object.
      // The cast runs after the asset_item check, so with that view absent the missing-view error
      // comes first; otherwise a root of another type throws ClassCastException here.
      LinearLayout assetListLayout = (LinearLayout) rootView;

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new LayoutAssetsListViewBinding((LinearLayout) rootView, assetItem, assetListLayout,
          selectedIcon);
    }
    // If selected_icon is absent, id was last set to it, so the message names selected_icon even
    // though asset_item was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
