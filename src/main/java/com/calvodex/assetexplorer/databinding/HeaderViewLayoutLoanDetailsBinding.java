/*
 * Wraps the header_view_layout_loan_details layout, a LinearLayout root with a single header title
 * text. inflate builds the tree and passes it to bind. bind checks for the one required child and
 * throws a NullPointerException naming header_title if it is absent.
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

public final class HeaderViewLayoutLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private HeaderViewLayoutLoanDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewLayoutLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewLayoutLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_layout_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewLayoutLoanDetailsBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block or id variable; the constant
    // R.id.header_title is used directly in both the lookup and the error message.
    TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
    if (headerTitle == null) {
      String missingResourceName = rootView.getResources().getResourceName(R.id.header_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException even when the
    // title was found.
    return new HeaderViewLayoutLoanDetailsBinding((LinearLayout) rootView, headerTitle);
  }
}
