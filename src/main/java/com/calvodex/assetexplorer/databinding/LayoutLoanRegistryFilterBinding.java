/*
 * Binds the loan-registry filter row layout, whose LinearLayout root holds a filter label and a
 * selection icon. inflate creates the row and passes it to bind. bind finds the two children by id
 * and throws with the resource name of the first one that is absent.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutLoanRegistryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView selectedIcon;

  private LayoutLoanRegistryFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView filter,
      @NonNull LinearLayout filterLayout, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterLayout = filterLayout;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanRegistryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanRegistryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned view is the row's own
    // LinearLayout. It is attached separately through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loan_registry_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanRegistryFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // filterLayout is not looked up; it is rootView cast to LinearLayout. It is therefore the
      // same object getRoot returns, and no id check can fail for it. Its place between the two
      // lookups does not change which id gets reported.
      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new LayoutLoanRegistryFilterBinding((LinearLayout) rootView, filter, filterLayout,
          selectedIcon);
    }
    // This is reached only through a break, when id still holds filter or selected_icon, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
