/*
 * Binds the custom_searchview layout, whose root is itself an appcompat SearchView with no child
 * views bound. bind therefore does no id lookups: it only rejects a null root and casts it.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.assetexplorer.R;

public final class CustomSearchviewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private CustomSearchviewBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams; with attachToParent true it must be non-null for the
   * later addView.
   */
  @NonNull
  public static CustomSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchviewBinding bind(@NonNull View rootView) {
    // The annotation does not stop a Java caller from passing null, and this check makes that case
    // fail with message "rootView" instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not the androidx.appcompat SearchView
    // imported here.
    return new CustomSearchviewBinding((SearchView) rootView);
  }
}
