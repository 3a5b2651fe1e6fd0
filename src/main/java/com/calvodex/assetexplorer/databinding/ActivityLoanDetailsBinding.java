/*
 * Gives typed access to the activity_loan_details layout. Its LinearLayout root contains an
 * AppBarLayout, Toolbar, TabLayout, ViewPager, CoordinatorLayout, FloatingActionButton and an
 * included sub-layout. bind resolves each of these by id and wraps the included view in its own
 * LoanDetailsHintBinding. It builds this binding only when every view is present; otherwise it
 * throws, naming the first missing id. The inflate overloads just create the tree and delegate to
 * bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;

public final class ActivityLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton btLoanHistory;

  /**
   * A nested binding rather than a raw view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final LoanDetailsHintBinding includeLoanDetailsHint;

  @NonNull
  public final CoordinatorLayout loadDetailsCoordinateLayout;

  @NonNull
  public final TabLayout loanDetailsTabsLayout;

  @NonNull
  public final ViewPager loandetailsViewPager;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which supplies the nested binding already
   * built.
   */
  private ActivityLoanDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton btLoanHistory,
      @NonNull LoanDetailsHintBinding includeLoanDetailsHint,
      @NonNull CoordinatorLayout loadDetailsCoordinateLayout,
      @NonNull TabLayout loanDetailsTabsLayout, @NonNull ViewPager loandetailsViewPager,
      @NonNull LinearLayout parentLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btLoanHistory = btLoanHistory;
    this.includeLoanDetailsHint = includeLoanDetailsHint;
    this.loadDetailsCoordinateLayout = loadDetailsCoordinateLayout;
    this.loanDetailsTabsLayout = loanDetailsTabsLayout;
    this.loandetailsViewPager = loandetailsViewPager;
    this.parentLay = parentLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; a true
    // attachToParent also requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, except that parentLay needs none; if, say, bt_loan_history is
    // absent, appBar is found, id is left as R.id.bt_loan_history, and the error names that view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bt_loan_history;
      FloatingActionButton btLoanHistory = ViewBindings.findChildViewById(rootView, id);
      if (btLoanHistory == null) {
        break missingId;
      }

      id = R.id.include_loan_details_hint;
      // Looked up as a plain View, because the included layout decides its root type; this only
      // checks that the include is present.
      View includeLoanDetailsHint = ViewBindings.findChildViewById(rootView, id);
      if (includeLoanDetailsHint == null) {
        break missingId;
      }
      // Called outside any null check or try, so anything LoanDetailsHintBinding.bind throws
      // propagates to the caller of this bind.
      LoanDetailsHintBinding binding_includeLoanDetailsHint = LoanDetailsHintBinding.bind(includeLoanDetailsHint);

      id = R.id.load_details_coordinate_layout;
      CoordinatorLayout loadDetailsCoordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadDetailsCoordinateLayout == null) {
        break missingId;
      }

      id = R.id.loan_details_tabs_layout;
      TabLayout loanDetailsTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsTabsLayout == null) {
        break missingId;
      }

      id = R.id.loandetails_view_pager;
      ViewPager loandetailsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loandetailsViewPager == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so parentLay and rootView are one object.
      LinearLayout parentLay = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what gets stored in
      // includeLoanDetailsHint.
      return new ActivityLoanDetailsBinding((LinearLayout) rootView, appBar, btLoanHistory,
          binding_includeLoanDetailsHint, loadDetailsCoordinateLayout, loanDetailsTabsLayout,
          loandetailsViewPager, parentLay, toolbar);
    }
    // Only reached by a break; id still holds the failed lookup, and its resource name is placed
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
