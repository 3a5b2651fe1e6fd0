/*
 * Gives typed access to the loan_details_hint layout: a ConstraintLayout root used as the hint
 * overlay, plus a MaterialTextView got-it button. Both inflate methods end in bind. bind looks up
 * only the button, because the overlay field is simply the root cast to its type. If the button is
 * missing, it throws and names the id.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.assetexplorer.R;

public final class LoanDetailsHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btGotIt;

  @NonNull
  public final ConstraintLayout hintOverlayView;

  private LoanDetailsHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btGotIt, @NonNull ConstraintLayout hintOverlayView) {
    this.rootView = rootView;
    this.btGotIt = btGotIt;
    this.hintOverlayView = hintOverlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDetailsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDetailsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true it is added to
    // afterwards and must be non-null.
    View root = inflater.inflate(R.layout.loan_details_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailsHintBinding bind(@NonNull View rootView) {
    // Only one child needs a lookup, so no labeled block is used, and the same id is passed again
    // in the error path to build the message.
    MaterialTextView btGotIt = ViewBindings.findChildViewById(rootView, R.id.bt_got_it);
    if (btGotIt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bt_got_it);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // hintOverlayView and rootView refer to one and the same ConstraintLayout. The cast throws if
    // the root is some other type.
    ConstraintLayout hintOverlayView = (ConstraintLayout) rootView;

    return new LoanDetailsHintBinding((ConstraintLayout) rootView, btGotIt, hintOverlayView);
  }
}
