/*
 * Wraps the history_header_view layout, a LinearLayout root holding one sticky-header text view.
 * Either inflate overload builds the tree and passes it to bind. bind returns the binding if
 * tv_sticky_header is found and otherwise throws a NullPointerException naming that id.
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

public final class HistoryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStickyHeader;

  private HistoryHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStickyHeader) {
    this.rootView = rootView;
    this.tvStickyHeader = tvStickyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below attaches the root and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryHeaderViewBinding bind(@NonNull View rootView) {
    // Only one view is required, so the id constant is used directly in the lookup and in the
    // error message, with no labelled block.
    TextView tvStickyHeader = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_header);
    if (tvStickyHeader == null) {
      String missingResourceName = rootView.getResources().getResourceName(R.id.tv_sticky_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new HistoryHeaderViewBinding((LinearLayout) rootView, tvStickyHeader);
  }
}
