/*
 * Gives typed, non-null access to a card layout and the three text views inside it. inflate builds
 * the view tree from the layout resource and hands it to bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up each text view by id and calls the private constructor
 * only after every lookup succeeds, so a returned binding never holds a null field. The card field
 * is the root itself, so assetCardView and getRoot return the same object.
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

public final class ItemLoanedAssetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView assetCardView;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvLoanEndDate;

  @NonNull
  public final TextView tvProductName;

  private ItemLoanedAssetBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView assetCardView, @NonNull TextView tvAssetName,
      @NonNull TextView tvLoanEndDate, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.assetCardView = assetCardView;
    this.tvAssetName = tvAssetName;
    this.tvLoanEndDate = tvLoanEndDate;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanedAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanedAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters from it. Attaching is done
    // separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_loaned_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanedAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The card is the root cast, not a child lookup, so a root of another type throws
      // ClassCastException before any id is checked.
      MaterialCardView assetCardView = (MaterialCardView) rootView;

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_loan_end_date;
      TextView tvLoanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanEndDate == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemLoanedAssetBinding((MaterialCardView) rootView, assetCardView, tvAssetName,
          tvLoanEndDate, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
