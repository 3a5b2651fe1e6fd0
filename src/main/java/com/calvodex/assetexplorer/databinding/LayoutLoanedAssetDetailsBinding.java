/*
 * Binds the loaned-assets layout, a ConstraintLayout root holding a RecyclerView for the list and
 * a LinearLayout for the empty state. bind requires both children by id, and because the
 * constructor is private, a returned binding holds both.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutLoanedAssetDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noAssetLayout;

  @NonNull
  public final RecyclerView rvLoanedAssets;

  private LayoutLoanedAssetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noAssetLayout, @NonNull RecyclerView rvLoanedAssets) {
    this.rootView = rootView;
    this.noAssetLayout = noAssetLayout;
    this.rvLoanedAssets = rvLoanedAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanedAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanedAssetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout root instead of the parent, which is the
    // view bind casts. The parent only supplies layout params unless attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.layout_loaned_asset_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanedAssetDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.no_asset_layout;
      LinearLayout noAssetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAssetLayout == null) {
        break missingId;
      }

      // This lookup runs only after no_asset_layout was found, so when rv_loaned_assets is
      // missing, it is the id named in the exception.
      id = R.id.rv_loaned_assets;
      RecyclerView rvLoanedAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanedAssets == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view message.
      return new LayoutLoanedAssetDetailsBinding((ConstraintLayout) rootView, noAssetLayout,
          rvLoanedAssets);
    }
    // id holds whichever of the two ids failed first; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
