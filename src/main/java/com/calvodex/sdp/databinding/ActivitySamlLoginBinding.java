/*
 * Keeps typed references to the SAML sign-on screen's root and four parts: the included error
 * state, the loading dots, the toolbar and the web view that shows the sign-on pages.
 */
package com.calvodex.sdp.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;

import com.calvodex.sdp.ui.DotAnimation;

/** The SAML sign-on screen: toolbar, the web view, its loading dots and the error state shown in its place. */
public final class ActivitySamlLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * A nested binding for an included layout, so its own views are reached through this object
   * rather than directly here.
   */
  @NonNull
  public final EmptyStateBinding emptyState;
  @NonNull
  public final DotAnimation loadingAnimation;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final WebView webView;

  public ActivitySamlLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateBinding emptyState,
      @NonNull DotAnimation loadingAnimation, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.loadingAnimation = loadingAnimation;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout stored at construction.
    return rootView;
  }
}
