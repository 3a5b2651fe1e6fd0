/*
 * Binds the loan-asset activity layout, whose root is a CoordinatorLayout, to typed fields: an app
 * bar, a toolbar, the root itself as parentLay, and a nested LayoutAddLoanAssetBinding for the
 * included form. inflate loads R.layout.activity_add_loan_asset and defers to bind. bind looks up
 * each id in order and throws a NullPointerException naming the first one that is missing.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityAddLoanAssetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included layout's children
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutAddLoanAssetBinding includeLayoutAddLoanAsset;

  @NonNull
  public final CoordinatorLayout parentLay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddLoanAssetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutAddLoanAssetBinding includeLayoutAddLoanAsset,
      @NonNull CoordinatorLayout parentLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.includeLayoutAddLoanAsset = includeLayoutAddLoanAsset;
    this.parentLay = parentLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLoanAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLoanAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // The addView below attaches when asked, and a true flag with a null parent makes it throw.
    View root = inflater.inflate(R.layout.activity_add_loan_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLoanAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The include is found by its include id, and the nested binding is built from it at once.
      // LayoutAddLoanAssetBinding.bind therefore runs before the toolbar lookup, even when the
      // toolbar turns out to be missing.
      id = R.id.include_layout_add_loan_asset;
      View includeLayoutAddLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutAddLoanAsset == null) {
        break missingId;
      }
      LayoutAddLoanAssetBinding binding_includeLayoutAddLoanAsset = LayoutAddLoanAssetBinding.bind(includeLayoutAddLoanAsset);

      CoordinatorLayout parentLay = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddLoanAssetBinding((CoordinatorLayout) rootView, appBar,
          binding_includeLayoutAddLoanAsset, parentLay, toolbar);
    }
    // id holds the last id tried, which is the one that failed. getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
