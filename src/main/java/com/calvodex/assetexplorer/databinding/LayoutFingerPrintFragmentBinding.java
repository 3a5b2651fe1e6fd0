/*
 * Gives typed, non-null access to the views of a linear-layout screen: its logo area and images, a
 * status text, a welcome text and a cancel button. inflate builds the tree from the layout
 * resource and passes it to bind. bind resolves six child views by id in order and calls the
 * private constructor only when all of them are present. The first absent id is reported in a
 * NullPointerException.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutFingerPrintFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout appLogoLayout;

  @NonNull
  public final AppCompatImageView ivFingerprintImage;

  @NonNull
  public final AppCompatButton tvCancelButton;

  @NonNull
  public final TextView tvFingerprintStatus;

  @NonNull
  public final AppCompatTextView tvWelcomeText;

  private LayoutFingerPrintFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout appLogoLayout,
      @NonNull AppCompatImageView ivFingerprintImage, @NonNull AppCompatButton tvCancelButton,
      @NonNull TextView tvFingerprintStatus, @NonNull AppCompatTextView tvWelcomeText) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appLogoLayout = appLogoLayout;
    this.ivFingerprintImage = ivFingerprintImage;
    this.tvCancelButton = tvCancelButton;
    this.tvFingerprintStatus = tvFingerprintStatus;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerPrintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a container's layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerPrintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an attached inflate would return the parent instead of
    // the new root, which bind needs. The flag is honoured by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_finger_print_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerPrintFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      // The generic lookup casts on assignment, so a view with this id of a different class throws
      // ClassCastException rather than breaking out.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appLogoLayout;
      ConstraintLayout appLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLayout == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint_image;
      AppCompatImageView ivFingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprintImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel_button;
      // The cancel control is typed as a button, so the view with tv_cancel_button must be an
      // AppCompatButton or a subclass for this assignment to succeed.
      AppCompatButton tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_status;
      TextView tvFingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintStatus == null) {
        break missingId;
      }

      id = R.id.tv_welcome_text;
      AppCompatTextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups, so a root that is not a LinearLayout
      // fails only once every child has been found.
      return new LayoutFingerPrintFragmentBinding((LinearLayout) rootView, appCompatImageView,
          appLogoLayout, ivFingerprintImage, tvCancelButton, tvFingerprintStatus, tvWelcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
