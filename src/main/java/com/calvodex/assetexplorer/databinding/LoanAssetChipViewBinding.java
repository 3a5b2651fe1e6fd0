/*
 * Gives typed access to the loan_asset_chip_view layout: a ConstraintLayout root with a close icon
 * and two TextViews for an asset's barcode and name. Both inflate methods delegate to bind, which
 * finds the three children once and stores them in final fields. A missing child ends bind with a
 * NullPointerException that names the resource, so callers never get a binding with null fields.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LoanAssetChipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view in the layout must be that class or a subclass of it,
   * or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView chipCloseIcon;

  @NonNull
  public final TextView tvLoanAssetBarcode;

  @NonNull
  public final TextView tvLoanAssetName;

  private LoanAssetChipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chipCloseIcon, @NonNull TextView tvLoanAssetBarcode,
      @NonNull TextView tvLoanAssetName) {
    this.rootView = rootView;
    this.chipCloseIcon = chipCloseIcon;
    this.tvLoanAssetBarcode = tvLoanAssetBarcode;
    this.tvLoanAssetName = tvLoanAssetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanAssetChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanAssetChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; adding the view to it happens below, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.loan_asset_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanAssetChipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order close icon, barcode, name. If several are missing, only the
      // first of them appears in the error.
      id = R.id.chip_close_icon;
      // findChildViewById is generic, so assigning its result to AppCompatImageView checks the
      // type; a view of a different class would throw a ClassCastException here instead of
      // returning null.
      AppCompatImageView chipCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chipCloseIcon == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_barcode;
      TextView tvLoanAssetBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetBarcode == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_name;
      TextView tvLoanAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetName == null) {
        break missingId;
      }

      // The root is cast last, after all three children have been found; it must be a
      // ConstraintLayout.
      return new LoanAssetChipViewBinding((ConstraintLayout) rootView, chipCloseIcon,
          tvLoanAssetBarcode, tvLoanAssetName);
    }
    // Maps the int id back to its resource name so the exception text can identify the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
