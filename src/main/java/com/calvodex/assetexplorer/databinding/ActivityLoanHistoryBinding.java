/*
 * Gives typed access to the activity_loan_history layout. Its LinearLayout root holds an
 * AppBarLayout, Toolbar, SwipeRefreshLayout, RecyclerView and a TextView. Either inflate overload
 * creates the tree and calls bind. bind finds the five children by id in turn and returns a
 * binding holding all of them, or throws, naming the first id it could not find. parentLay and
 * getRoot both refer to the root itself.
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

import com.google.android.material.appbar.AppBarLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityLoanHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView loanHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout loanHistoryRefreshLayout;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ActivityLoanHistoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView loanHistoryRecyclerView,
      @NonNull SwipeRefreshLayout loanHistoryRefreshLayout, @NonNull LinearLayout parentLay,
      @NonNull Toolbar toolbar, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loanHistoryRecyclerView = loanHistoryRecyclerView;
    this.loanHistoryRefreshLayout = loanHistoryRefreshLayout;
    this.parentLay = parentLay;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that the layout root, not the parent, is returned and bound; callers
    // that set attachToParent must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_loan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: app_bar, loan_history_recycler_view, loan_history_refresh_layout, toolbar,
    // tv_error_message. A break at any step skips the rest and leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loan_history_recycler_view;
      RecyclerView loanHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loanHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.loan_history_refresh_layout;
      SwipeRefreshLayout loanHistoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanHistoryRefreshLayout == null) {
        break missingId;
      }

      // No id search: the root becomes parentLay directly, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout parentLay = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; rootView fills both the private root
      // and parentLay.
      return new ActivityLoanHistoryBinding((LinearLayout) rootView, appBar, loanHistoryRecyclerView,
          loanHistoryRefreshLayout, parentLay, toolbar, tvErrorMessage);
    }
    // Maps the failed id to its resource name, so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
