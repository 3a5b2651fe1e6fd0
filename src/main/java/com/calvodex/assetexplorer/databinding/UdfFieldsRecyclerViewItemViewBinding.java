/*
 * Binds the udf_fields_recycler_view_item_view layout, a LinearLayout root holding a
 * TextInputEditText and a TextInputLayout, to two typed fields. inflate creates the tree and hands
 * it to bind, which looks up both views by id. If a view is absent, bind throws a
 * NullPointerException naming the first one; otherwise it builds the binding, so neither field is
 * ever null.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public final class UdfFieldsRecyclerViewItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etUdfFieldsRecyclerViewItemView;

  @NonNull
  public final TextInputLayout layUdfFieldsRecyclerViewItemView;

  private UdfFieldsRecyclerViewItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etUdfFieldsRecyclerViewItemView,
      @NonNull TextInputLayout layUdfFieldsRecyclerViewItemView) {
    this.rootView = rootView;
    this.etUdfFieldsRecyclerViewItemView = etUdfFieldsRecyclerViewItemView;
    this.layUdfFieldsRecyclerViewItemView = layUdfFieldsRecyclerViewItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdfFieldsRecyclerViewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdfFieldsRecyclerViewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: parent only supplies layout params, and the addView below does
    // the attaching; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.udf_fields_recycler_view_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdfFieldsRecyclerViewItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.et_udf_fields_recycler_view_item_view;
      // The edit text is looked up before its layout, so if both are missing the error names
      // et_udf_fields_recycler_view_item_view.
      TextInputEditText etUdfFieldsRecyclerViewItemView = ViewBindings.findChildViewById(rootView, id);
      if (etUdfFieldsRecyclerViewItemView == null) {
        break missingId;
      }

      id = R.id.lay_udf_fields_recycler_view_item_view;
      TextInputLayout layUdfFieldsRecyclerViewItemView = ViewBindings.findChildViewById(rootView, id);
      if (layUdfFieldsRecyclerViewItemView == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root view is any other type.
      return new UdfFieldsRecyclerViewItemViewBinding((LinearLayout) rootView,
          etUdfFieldsRecyclerViewItemView, layUdfFieldsRecyclerViewItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
