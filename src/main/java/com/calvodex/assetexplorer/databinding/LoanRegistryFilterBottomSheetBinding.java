/*
 * Gives typed access to the loan_registry_filter_bottom_sheet layout: a LinearLayout root holding
 * a RecyclerView for the filter entries and a TextView title. Both inflate methods delegate to
 * bind. bind finds the two children by id and builds the binding only when both exist. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LoanRegistryFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterListView;

  @NonNull
  public final TextView tvTitle;

  private LoanRegistryFilterBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterListView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.filterListView = filterListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanRegistryFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanRegistryFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater pick fitting layout params; the manual addView below means
    // attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.loan_registry_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanRegistryFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is looked up before the title, so if both are missing the message names
      // filter_list_view.
      id = R.id.filter_list_view;
      // Assigning the generic result to RecyclerView checks its type, so a view with this id of
      // another class throws a ClassCastException rather than being reported missing.
      RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and it must be a LinearLayout.
      return new LoanRegistryFilterBottomSheetBinding((LinearLayout) rootView, filterListView,
          tvTitle);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
