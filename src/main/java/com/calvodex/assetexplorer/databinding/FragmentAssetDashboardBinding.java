/*
 * Wraps the asset dashboard layout in typed fields. inflate produces the view tree and bind checks
 * it: it builds a nested LayoutHomeMenuBinding from the included menu view and finds the floating
 * search button. The CoordinatorLayout root is kept twice, as the private rootView behind getRoot
 * and as the public parentLay. Lookups run in a fixed order and stop at the first missing view,
 * which a NullPointerException reports by resource name.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.assetexplorer.R;

public final class FragmentAssetDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutHomeMenuBinding includeLayoutHomeMenu;

  @NonNull
  public final CoordinatorLayout parentLay;

  @NonNull
  public final FloatingActionButton searchView;

  private FragmentAssetDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHomeMenuBinding includeLayoutHomeMenu,
      @NonNull CoordinatorLayout parentLay, @NonNull FloatingActionButton searchView) {
    this.rootView = rootView;
    this.includeLayoutHomeMenu = includeLayoutHomeMenu;
    this.parentLay = parentLay;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent.
    // Attaching then happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_asset_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.include_layout_home_menu;
      View includeLayoutHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutHomeMenu == null) {
        break missingId;
      }
      // The included view becomes its own binding here, before search_view is looked up, so a
      // missing include is reported ahead of a missing search button.
      LayoutHomeMenuBinding binding_includeLayoutHomeMenu = LayoutHomeMenuBinding.bind(includeLayoutHomeMenu);

      // There is no lookup here: parentLay is the root view itself, so it can't be missing. The
      // cast fails if the root isn't a CoordinatorLayout.
      CoordinatorLayout parentLay = (CoordinatorLayout) rootView;

      id = R.id.search_view;
      FloatingActionButton searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentAssetDashboardBinding((CoordinatorLayout) rootView,
          binding_includeLayoutHomeMenu, parentLay, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
