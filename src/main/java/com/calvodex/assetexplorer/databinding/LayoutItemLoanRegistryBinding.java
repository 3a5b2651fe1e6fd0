/*
 * Wraps one inflated loan-registry list item so that its card and four text views can be reached
 * as typed fields instead of repeated lookups. Both inflate overloads end in bind, which checks
 * each required child by id and only then calls the private constructor. A returned object
 * therefore holds all five views, and the root card is the same object whether reached through
 * getRoot or allLoansCardview.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

public final class LayoutItemLoanRegistryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView allLoansCardview;

  @NonNull
  public final TextView assetStatus;

  @NonNull
  public final TextView fromDateToDate;

  @NonNull
  public final TextView loanId;

  @NonNull
  public final TextView loanedUser;

  private LayoutItemLoanRegistryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView allLoansCardview, @NonNull TextView assetStatus,
      @NonNull TextView fromDateToDate, @NonNull TextView loanId, @NonNull TextView loanedUser) {
    this.rootView = rootView;
    this.allLoansCardview = allLoansCardview;
    this.assetStatus = assetStatus;
    this.fromDateToDate = fromDateToDate;
    this.loanId = loanId;
    this.loanedUser = loanedUser;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLoanRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLoanRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With false,
    // the inflater returns the layout's own root, which is what bind needs; with true it would
    // return the parent instead. Adding the view by hand afterwards keeps the attach option
    // without changing what bind receives.
    View root = inflater.inflate(R.layout.layout_item_loan_registry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLoanRegistryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    MaterialCardView allLoansCardview = (MaterialCardView) rootView;

    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first absent view. For example, if asset_status is found but
    // fromDate_toDate is not, the message names fromDate_toDate, and the last two ids are never
    // checked.
    missingId: {
      id = R.id.asset_status;
      TextView assetStatus = ViewBindings.findChildViewById(rootView, id);
      if (assetStatus == null) {
        break missingId;
      }

      id = R.id.fromDate_toDate;
      TextView fromDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDateToDate == null) {
        break missingId;
      }

      id = R.id.loan_id;
      TextView loanId = ViewBindings.findChildViewById(rootView, id);
      if (loanId == null) {
        break missingId;
      }

      id = R.id.loaned_user;
      TextView loanedUser = ViewBindings.findChildViewById(rootView, id);
      if (loanedUser == null) {
        break missingId;
      }

      return new LayoutItemLoanRegistryBinding((MaterialCardView) rootView, allLoansCardview,
          assetStatus, fromDateToDate, loanId, loanedUser);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
