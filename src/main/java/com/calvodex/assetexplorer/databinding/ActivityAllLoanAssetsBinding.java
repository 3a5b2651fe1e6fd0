/*
 * Ties the loan-asset list layout to typed fields over a RelativeLayout root: app bar, toolbar, a
 * SwipeRefreshLayout, the RecyclerView of loan assets, a no-assets text, and the root again as
 * parentLay. The inflate overloads load R.layout.activity_all_loan_assets and delegate to bind.
 * bind looks up each id in turn and either constructs the binding from the results or throws,
 * naming the first id it did not find.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityAllLoanAssetsBinding implements ViewBinding {
  /**
   * rootView and parentLay hold the same object, because bind casts the given root once for each.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView noAssetsText;

  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final SwipeRefreshLayout parentRefreshLayout;

  @NonNull
  public final RecyclerView rvLoanAssets;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only instances come from bind, with every argument already checked for null.
   */
  private ActivityAllLoanAssetsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView noAssetsText,
      @NonNull RelativeLayout parentLay, @NonNull SwipeRefreshLayout parentRefreshLayout,
      @NonNull RecyclerView rvLoanAssets, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.noAssetsText = noAssetsText;
    this.parentLay = parentLay;
    this.parentRefreshLayout = parentRefreshLayout;
    this.rvLoanAssets = rvLoanAssets;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllLoanAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllLoanAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // With false, the root is returned unattached, though its layout params are built from parent
    // when one is given.
    View root = inflater.inflate(R.layout.activity_all_loan_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllLoanAssetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null result breaks out. Only the earliest missing
    // id is reported, even when several are missing. Example: with both no_assets_text and toolbar
    // absent, the message names no_assets_text.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.no_assets_text;
      TextView noAssetsText = ViewBindings.findChildViewById(rootView, id);
      if (noAssetsText == null) {
        break missingId;
      }

      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.parent_refresh_layout;
      SwipeRefreshLayout parentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_loan_assets;
      RecyclerView rvLoanAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanAssets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAllLoanAssetsBinding((RelativeLayout) rootView, appBar, noAssetsText,
          parentLay, parentRefreshLayout, rvLoanAssets, toolbar);
    }
    // Reached only through a break, so id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
