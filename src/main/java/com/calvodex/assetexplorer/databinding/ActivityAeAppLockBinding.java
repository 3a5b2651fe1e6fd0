/*
 * Exposes the app-lock screen's views as typed fields over a LinearLayout root: an image, the
 * ConstraintLayout around it, a progress bar and a welcome text. The inflate overloads load
 * R.layout.activity_ae_app_lock and pass the root to bind. bind checks each id in turn and either
 * builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class ActivityAeAppLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout appLogoLayout;

  /**
   * Not looked up by id. bind casts the root to LinearLayout and stores it here, so parentLayout
   * and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ProgressBar pbSdpLock;

  @NonNull
  public final AppCompatTextView tvWelcomeText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityAeAppLockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull ConstraintLayout appLogoLayout, @NonNull LinearLayout parentLayout,
      @NonNull ProgressBar pbSdpLock, @NonNull AppCompatTextView tvWelcomeText) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appLogoLayout = appLogoLayout;
    this.parentLayout = parentLayout;
    this.pbSdpLock = pbSdpLock;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAeAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAeAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the layout params. The explicit addView then attaches the
    // root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ae_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAeAppLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the failing lookup. Example: appCompatImageView and appLogoLayout
    // are found but pb_sdp_lock is missing. The break runs with id equal to R.id.pb_sdp_lock, and
    // tv_welcome_text is never searched.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appLogoLayout;
      ConstraintLayout appLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not with the
      // missing-view error.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.pb_sdp_lock;
      ProgressBar pbSdpLock = ViewBindings.findChildViewById(rootView, id);
      if (pbSdpLock == null) {
        break missingId;
      }

      id = R.id.tv_welcome_text;
      AppCompatTextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      return new ActivityAeAppLockBinding((LinearLayout) rootView, appCompatImageView, appLogoLayout,
          parentLayout, pbSdpLock, tvWelcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
