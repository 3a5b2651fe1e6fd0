/*
 * Binds the extend_loan_bottom_sheet layout: a LinearLayout root with a toolbar, start-date,
 * end-date and comments inputs, each field given as a TextInputLayout and its TextInputEditText,
 * plus extend and cancel controls. inflate creates the layout and passes the root to bind. bind
 * looks up nine children by id and builds the instance only when none is missing. The root also
 * fills parentLay, so it is never looked up or reported.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public final class ExtendLoanBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a button type, so click handling goes through the plain View
   * listener methods.
   */
  @NonNull
  public final TextView btnCancelExtend;

  @NonNull
  public final MaterialButton btnExtend;

  /**
   * Each input is bound twice, as the TextInputLayout wrapper and as its TextInputEditText
   * (comments and etComments here). Both are looked up separately under the root, so both ids must
   * be present.
   */
  @NonNull
  public final TextInputLayout comments;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etLoanEndDate;

  @NonNull
  public final TextInputEditText etLoanStartDate;

  @NonNull
  public final TextInputLayout loanEndDate;

  @NonNull
  public final TextInputLayout loanStartDate;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final Toolbar toolbar;

  private ExtendLoanBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelExtend, @NonNull MaterialButton btnExtend,
      @NonNull TextInputLayout comments, @NonNull TextInputEditText etComments,
      @NonNull TextInputEditText etLoanEndDate, @NonNull TextInputEditText etLoanStartDate,
      @NonNull TextInputLayout loanEndDate, @NonNull TextInputLayout loanStartDate,
      @NonNull LinearLayout parentLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCancelExtend = btnCancelExtend;
    this.btnExtend = btnExtend;
    this.comments = comments;
    this.etComments = etComments;
    this.etLoanEndDate = etLoanEndDate;
    this.etLoanStartDate = etLoanStartDate;
    this.loanEndDate = loanEndDate;
    this.loanStartDate = loanStartDate;
    this.parentLay = parentLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendLoanBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, so parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ExtendLoanBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extend_loan_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendLoanBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order. Any null result breaks out with id naming that view, so when
    // several are missing only the earliest is reported; for example, btn_extend is reported
    // before toolbar.
    missingId: {
      id = R.id.btn_cancel_extend;
      TextView btnCancelExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExtend == null) {
        break missingId;
      }

      id = R.id.btn_extend;
      MaterialButton btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.comments;
      TextInputLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.et_comments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.et_loan_end_date;
      TextInputEditText etLoanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etLoanEndDate == null) {
        break missingId;
      }

      id = R.id.et_loan_start_date;
      TextInputEditText etLoanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etLoanStartDate == null) {
        break missingId;
      }

      id = R.id.loan_end_date;
      TextInputLayout loanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (loanEndDate == null) {
        break missingId;
      }

      id = R.id.loan_start_date;
      TextInputLayout loanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (loanStartDate == null) {
        break missingId;
      }

      // The root is cast after loan_start_date is found but before toolbar is checked, so a root
      // that is not a LinearLayout throws ClassCastException even when toolbar is also missing.
      LinearLayout parentLay = (LinearLayout) rootView;

      id = R.id.toolbar;
      // The result is cast to the appcompat Toolbar, so a view with this id but of a different
      // Toolbar class throws ClassCastException, not the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ExtendLoanBottomSheetBinding((LinearLayout) rootView, btnCancelExtend, btnExtend,
          comments, etComments, etLoanEndDate, etLoanStartDate, loanEndDate, loanStartDate,
          parentLay, toolbar);
    }
    // For example, a missing et_loan_end_date reports "Missing required view with ID:
    // com.calvodex.assetexplorer:id/et_loan_end_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
