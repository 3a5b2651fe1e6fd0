/*
 * Bundles the login screen's views into final fields that the constructor sets once. The form and
 * the two SAML dividers are nested bindings, so their own views are reached through those objects.
 * Unlike the other bindings here, the root is a public field, rootLayout, and getRoot returns it
 * typed only as View.
 */
package com.calvodex.sdp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed references to the views of the activity_sdp_login layout (LoginActivity): the server logo
 * and its action icons, the sign-in form, and the SAML buttons with their dividers. LoginActivity
 * looks the views up and builds this binding.
 */
public final class ActivitySdpLoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * There are two SAML buttons, a collapsed and an expanded one, each paired with its own divider
   * binding; the binding itself shows or hides neither.
   */
  @NonNull
  public final MaterialButton collapsedSamlButton;

  @NonNull
  public final MaterialButton expandedSamlButton;

  @NonNull
  public final LayoutSdpLoginFormBinding loginForm;

  @NonNull
  public final LayoutSamlDividerBinding expandedSamlDivider;

  @NonNull
  public final LayoutSamlDividerBinding collapsedSamlDivider;

  @NonNull
  public final AppCompatImageView startActionImage;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView endActionImage;

  @NonNull
  public final MaterialTextView samlHelperText;

  public ActivitySdpLoginBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialButton collapsedSamlButton, @NonNull MaterialButton expandedSamlButton,
      @NonNull LayoutSdpLoginFormBinding loginForm, @NonNull LayoutSamlDividerBinding expandedSamlDivider,
      @NonNull LayoutSamlDividerBinding collapsedSamlDivider, @NonNull AppCompatImageView startActionImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView endActionImage,
      @NonNull MaterialTextView samlHelperText) {
    this.rootLayout = rootLayout;
    this.collapsedSamlButton = collapsedSamlButton;
    this.expandedSamlButton = expandedSamlButton;
    this.loginForm = loginForm;
    this.expandedSamlDivider = expandedSamlDivider;
    this.collapsedSamlDivider = collapsedSamlDivider;
    this.startActionImage = startActionImage;
    this.logoImage = logoImage;
    this.endActionImage = endActionImage;
    this.samlHelperText = samlHelperText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout through the View return type, so callers that need its
    // coordinator features must use rootLayout.
    return rootLayout;
  }
}
