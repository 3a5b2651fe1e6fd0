/*
 * Gives typed access to the fragment_other_details layout, whose RelativeLayout root holds a
 * RecyclerView for software details, a progress container, an empty-state container and a message
 * text. The inflate overloads build the tree and hand it to bind, which can also be called on a
 * root inflated elsewhere. bind checks the four child ids in order and throws a
 * NullPointerException naming the first one absent; otherwise it sets every field. parentLay is
 * the root itself, so it and getRoot() return the same RelativeLayout.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class FragmentOtherDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layEmptyView;

  @NonNull
  public final LinearLayout layProgress;

  /**
   * Same object as rootView and never looked up by id.
   */
  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final RecyclerView rvSoftwareDetails;

  @NonNull
  public final TextView txtMessage;

  private FragmentOtherDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layEmptyView, @NonNull LinearLayout layProgress,
      @NonNull RelativeLayout parentLay, @NonNull RecyclerView rvSoftwareDetails,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.layEmptyView = layEmptyView;
    this.layProgress = layProgress;
    this.parentLay = parentLay;
    this.rvSoftwareDetails = rvSoftwareDetails;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherDetailsBinding bind(@NonNull View rootView) {
    // id records the last id looked up. If lay_empty_view and lay_progress exist but
    // rv_software_details does not, id is R.id.rv_software_details when the break happens, and the
    // message names it.
    int id;
    missingId: {
      id = R.id.lay_empty_view;
      LinearLayout layEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyView == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      LinearLayout layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot trigger the missing-view error.
      // A root that is not a RelativeLayout throws a ClassCastException here, before
      // rv_software_details is looked up.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.rv_software_details;
      RecyclerView rvSoftwareDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvSoftwareDetails == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new FragmentOtherDetailsBinding((RelativeLayout) rootView, layEmptyView, layProgress,
          parentLay, rvSoftwareDetails, txtMessage);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
