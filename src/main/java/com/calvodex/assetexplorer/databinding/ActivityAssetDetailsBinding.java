/*
 * Binds the asset-details screen's views, each as a typed final field: a LinearLayout root, a
 * CoordinatorLayout, a floating edit button, tabs, a toolbar and a ViewPager. inflate loads
 * R.layout.activity_asset_details and calls bind, which checks every id in order. It returns the
 * binding only when all are found; otherwise it throws a NullPointerException carrying the first
 * missing id's resource name.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityAssetDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout assetDetailsCoordinateLayout;

  @NonNull
  public final FloatingActionButton fabEditAssetDetails;

  /**
   * Holds the root itself, not a child found by id, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout layDetailAsset;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views bind found, and no checks happen here.
   */
  private ActivityAssetDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout assetDetailsCoordinateLayout,
      @NonNull FloatingActionButton fabEditAssetDetails, @NonNull LinearLayout layDetailAsset,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.assetDetailsCoordinateLayout = assetDetailsCoordinateLayout;
    this.fabEditAssetDetails = fabEditAssetDetails;
    this.layDetailAsset = layDetailAsset;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the addView below.
    // Calling with attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.activity_asset_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps to the error path with id still naming the lookup that failed. Example: the
    // coordinator and fab are found but tabs is missing. id is then R.id.tabs, and toolbar and
    // viewpager are never searched.
    missingId: {
      id = R.id.asset_details_coordinate_layout;
      CoordinatorLayout assetDetailsCoordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailsCoordinateLayout == null) {
        break missingId;
      }

      id = R.id.fab_edit_asset_details;
      FloatingActionButton fabEditAssetDetails = ViewBindings.findChildViewById(rootView, id);
      if (fabEditAssetDetails == null) {
        break missingId;
      }

      // A root of another class makes this cast throw a ClassCastException before any later lookup
      // runs.
      LinearLayout layDetailAsset = (LinearLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityAssetDetailsBinding((LinearLayout) rootView, assetDetailsCoordinateLayout,
          fabEditAssetDetails, layDetailAsset, tabs, toolbar, viewpager);
    }
    // getResourceName converts the failed id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
