/*
 * Gives typed access to the list_item_udf_fields layout, a LinearLayout root holding one TextView
 * for a field title and one for its value. Both inflate methods end in bind, which finds the two
 * children by id. On the first missing id it throws, naming that resource, and returns no partial
 * binding.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class ListItemUdfFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUdfTitle;

  @NonNull
  public final TextView tvUdfValue;

  private ListItemUdfFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUdfTitle,
      @NonNull TextView tvUdfValue) {
    this.rootView = rootView;
    this.tvUdfTitle = tvUdfTitle;
    this.tvUdfValue = tvUdfValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUdfFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUdfFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching the
    // view. The attach step is separate, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_udf_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUdfFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The title is looked up before the value, so if both are absent the error names
      // tv_udf_title.
      id = R.id.tv_udf_title;
      TextView tvUdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUdfTitle == null) {
        break missingId;
      }

      id = R.id.tv_udf_value;
      TextView tvUdfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUdfValue == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws a ClassCastException after
      // both lookups have already succeeded.
      return new ListItemUdfFieldsBinding((LinearLayout) rootView, tvUdfTitle, tvUdfValue);
    }
    // id still holds whichever lookup failed last, so the message names exactly the view that
    // stopped construction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
