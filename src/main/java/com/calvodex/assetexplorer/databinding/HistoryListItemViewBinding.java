/*
 * Binds the history_list_item_view layout, whose root is a MaterialCardView holding five text
 * views: a subject, a description, a created time, a by line and one under the id textView. Either
 * inflate overload ends in bind. bind finds the five children in a fixed order and returns a
 * binding with all of them, or throws a NullPointerException naming the first one missing. getRoot
 * returns the card itself.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.assetexplorer.R;

public final class HistoryListItemViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvHistoryDescription;

  @NonNull
  public final TextView tvHistorySubject;

  private HistoryListItemViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView textView,
      @NonNull TextView tvBy, @NonNull TextView tvCreatedTime,
      @NonNull TextView tvHistoryDescription, @NonNull TextView tvHistorySubject) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvBy = tvBy;
    this.tvCreatedTime = tvCreatedTime;
    this.tvHistoryDescription = tvHistoryDescription;
    this.tvHistorySubject = tvHistorySubject;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the card is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the card's layout params and is never attached during inflation. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.history_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the failure path can name the view that broke out of
    // the block. If textView, tv_by and tv_created_time exist but tv_history_description does not,
    // the exception names tv_history_description, and tv_history_subject is never checked.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_by;
      TextView tvBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_history_description;
      TextView tvHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_history_subject;
      TextView tvHistorySubject = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySubject == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type throws a ClassCastException here,
      // after all five children were found.
      return new HistoryListItemViewBinding((MaterialCardView) rootView, textView, tvBy,
          tvCreatedTime, tvHistoryDescription, tvHistorySubject);
    }
    // Reached only through a break; it converts the failing id to its resource name for the
    // NullPointerException message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
