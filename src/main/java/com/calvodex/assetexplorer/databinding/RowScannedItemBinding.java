/*
 * Wraps the row_scanned_item layout, whose root is one Chip that is also exposed as
 * chipScannedItem. Both inflate methods end in bind, which does no child search and just
 * null-checks and casts the root.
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

public final class RowScannedItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipScannedItem;

  private RowScannedItemBinding(@NonNull Chip rootView, @NonNull Chip chipScannedItem) {
    this.rootView = rootView;
    this.chipScannedItem = chipScannedItem;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScannedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScannedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences the layout params; attaching is done below, and attachToParent
    // true requires a parent that is not null.
    View root = inflater.inflate(R.layout.row_scanned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScannedItemBinding bind(@NonNull View rootView) {
    // A null root stops here with the argument's name, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chipScannedItem and rootView are one object, and the cast throws if the root is not a Chip.
    Chip chipScannedItem = (Chip) rootView;

    return new RowScannedItemBinding((Chip) rootView, chipScannedItem);
  }
}
