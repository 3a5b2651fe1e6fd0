/*
 * Wraps the row_scanned_item_add_new_asset layout, whose root is a single Chip, so getRoot and
 * chipScanMore return the same view. Both inflate methods delegate to bind, which only null-checks
 * and casts the root.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.calvodex.assetexplorer.R;

public final class RowScannedItemAddNewAssetBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipScanMore;

  private RowScannedItemAddNewAssetBinding(@NonNull Chip rootView, @NonNull Chip chipScanMore) {
    this.rootView = rootView;
    this.chipScanMore = chipScanMore;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScannedItemAddNewAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScannedItemAddNewAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives matching layout params without attaching; attaching is the separate
    // step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_scanned_item_add_new_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScannedItemAddNewAssetBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast below can use it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id takes place; a root of another view type throws a ClassCastException.
    Chip chipScanMore = (Chip) rootView;

    return new RowScannedItemAddNewAssetBinding((Chip) rootView, chipScanMore);
  }
}
