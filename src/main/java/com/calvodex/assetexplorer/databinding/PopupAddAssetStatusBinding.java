/*
 * Gives typed access to the popup_add_asset_status layout: a RelativeLayout root holding a failed
 * button, an icon, a title, and success and failure count TextViews inside a status LinearLayout.
 * Both inflate methods end in bind, which finds six children by id and reuses the root as
 * popupAddAssetStatus. Construction is all or nothing: the first missing id throws a
 * NullPointerException naming it, and no binding with null fields is ever returned.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class PopupAddAssetStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFailed;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout popupAddAssetStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFailureCount;

  @NonNull
  public final LinearLayout tvStatus;

  @NonNull
  public final TextView tvSuccessCount;

  private PopupAddAssetStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFailed,
      @NonNull ImageView icon, @NonNull RelativeLayout popupAddAssetStatus, @NonNull TextView title,
      @NonNull TextView tvFailureCount, @NonNull LinearLayout tvStatus,
      @NonNull TextView tvSuccessCount) {
    this.rootView = rootView;
    this.btnFailed = btnFailed;
    this.icon = icon;
    this.popupAddAssetStatus = popupAddAssetStatus;
    this.title = title;
    this.tvFailureCount = tvFailureCount;
    this.tvStatus = tvStatus;
    this.tvSuccessCount = tvSuccessCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddAssetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddAssetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflater layout params to use; it is added to by hand when
    // attachToParent is true, so then it must not be null.
    View root = inflater.inflate(R.layout.popup_add_asset_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddAssetStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order failed button, icon, title, failure count, status, success
      // count. For example, if both tv_failure_count and tv_success_count are missing, only
      // tv_failure_count is reported.
      id = R.id.btn_failed;
      Button btnFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnFailed == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so popupAddAssetStatus and rootView are one
      // view, and a root that is not a RelativeLayout throws here.
      RelativeLayout popupAddAssetStatus = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_failure_count;
      TextView tvFailureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureCount == null) {
        break missingId;
      }

      // Despite its name, tv_status is a container: it is read as a LinearLayout.
      id = R.id.tv_status;
      // The generic lookup is checked against LinearLayout on assignment, so a TextView with this
      // id would throw a ClassCastException instead of reaching the missing-view path.
      LinearLayout tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_success_count;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      // popupAddAssetStatus repeats the root, so the constructor receives the same RelativeLayout
      // twice.
      return new PopupAddAssetStatusBinding((RelativeLayout) rootView, btnFailed, icon,
          popupAddAssetStatus, title, tvFailureCount, tvStatus, tvSuccessCount);
    }
    // Builds the message from the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
