/*
 * Binds the dialog_web_rdp layout: a LinearLayout root holding a title text and a comments input.
 * inflate creates the layout and hands the root to bind, which finds et_comments and then
 * tv_title. The root itself fills both rootView and layoutRoot, so only the two children can be
 * reported missing.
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

import com.google.android.material.textfield.TextInputEditText;
import com.calvodex.assetexplorer.R;

public final class DialogWebRdpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvTitle;

  private DialogWebRdpBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etComments, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etComments = etComments;
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebRdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without being attached and then added with addView when attachToParent is
   * true; that path needs a non-null parent.
   */
  @NonNull
  public static DialogWebRdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_rdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebRdpBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_comments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException after et_comments is found but before tv_title is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWebRdpBinding((LinearLayout) rootView, etComments, layoutRoot, tvTitle);
    }
    // For example, a missing tv_title reports "Missing required view with ID:
    // com.calvodex.assetexplorer:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
