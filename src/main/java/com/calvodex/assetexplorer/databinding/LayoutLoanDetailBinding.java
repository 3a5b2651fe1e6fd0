/*
 * Holds typed references to the eleven named views of the loan detail layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up each required child by id in a fixed order and constructs the binding only once
 * all of them are found. A missing child ends the search at once and becomes an exception naming
 * that id, so callers never receive a binding with a null field.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutLoanDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView extendedTill;

  @NonNull
  public final TextView loanDuration;

  @NonNull
  public final TextView loanStatus;

  @NonNull
  public final TextView loanedUser;

  /**
   * Unlike the other fields this is a NestedScrollView. It is found by id as a descendant of the
   * root, so it is not the same object as getRoot.
   */
  @NonNull
  public final NestedScrollView parentLay;

  @NonNull
  public final TextView returnedOn;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView tvExtendedTill;

  @NonNull
  public final TextView tvReturnedOn;

  /**
   * The constructor is private, so instances come only from bind, after every reference passed
   * here has been checked as non-null.
   */
  private LayoutLoanDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comments,
      @NonNull TextView createdBy, @NonNull TextView extendedTill, @NonNull TextView loanDuration,
      @NonNull TextView loanStatus, @NonNull TextView loanedUser,
      @NonNull NestedScrollView parentLay, @NonNull TextView returnedOn, @NonNull TextView site,
      @NonNull TextView tvExtendedTill, @NonNull TextView tvReturnedOn) {
    this.rootView = rootView;
    this.comments = comments;
    this.createdBy = createdBy;
    this.extendedTill = extendedTill;
    this.loanDuration = loanDuration;
    this.loanStatus = loanStatus;
    this.loanedUser = loanedUser;
    this.parentLay = parentLay;
    this.returnedOn = returnedOn;
    this.site = site;
    this.tvExtendedTill = tvExtendedTill;
    this.tvReturnedOn = tvReturnedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_ attributes are not turned into layout
    // params. The view gets its params only when some container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself rather than the parent, so
    // bind receives the ConstraintLayout. Attaching is done separately through addView.
    View root = inflater.inflate(R.layout.layout_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still set
    // to the view that was not found. For example, if loan_status is absent, four lookups have
    // succeeded, id holds R.id.loan_status, and the six ids after it are never searched.
    missingId: {
      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.created_by;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.extended_till;
      TextView extendedTill = ViewBindings.findChildViewById(rootView, id);
      if (extendedTill == null) {
        break missingId;
      }

      id = R.id.loan_duration;
      TextView loanDuration = ViewBindings.findChildViewById(rootView, id);
      if (loanDuration == null) {
        break missingId;
      }

      id = R.id.loan_status;
      TextView loanStatus = ViewBindings.findChildViewById(rootView, id);
      if (loanStatus == null) {
        break missingId;
      }

      id = R.id.loaned_user;
      TextView loanedUser = ViewBindings.findChildViewById(rootView, id);
      if (loanedUser == null) {
        break missingId;
      }

      id = R.id.parent_lay;
      NestedScrollView parentLay = ViewBindings.findChildViewById(rootView, id);
      if (parentLay == null) {
        break missingId;
      }

      id = R.id.returned_on;
      TextView returnedOn = ViewBindings.findChildViewById(rootView, id);
      if (returnedOn == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.tv_extended_till;
      TextView tvExtendedTill = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendedTill == null) {
        break missingId;
      }

      id = R.id.tv_returned_on;
      TextView tvReturnedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedOn == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException rather than with the missing-view message below.
      return new LayoutLoanDetailBinding((ConstraintLayout) rootView, comments, createdBy,
          extendedTill, loanDuration, loanStatus, loanedUser, parentLay, returnedOn, site,
          tvExtendedTill, tvReturnedOn);
    }
    // This is reached only through a break, so id holds the first of the eleven ids whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
