/*
 * Holds the views of the MFA backup-code sheet so the screen reaches them as fields rather than by
 * lookup. The constructor stores each view once, and getRoot returns the CoordinatorLayout passed
 * in as rootView.
 */
package com.calvodex.sdp.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.ui.DotAnimation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The backup-code sheet of the MFA screen (MfaFragment): code field, its layout and the two buttons. */
public final class MfaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract expects.
   */
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final MaterialButton primaryButton;
  @NonNull
  public final MaterialButton secondaryButton;
  @NonNull
  public final DotAnimation progressIndicator;
  @NonNull
  public final TextInputEditText codeInput;
  @NonNull
  public final TextInputLayout backupCodeLayout;

  public MfaBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull DotAnimation progressIndicator,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout backupCodeLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
    this.codeInput = codeInput;
    this.backupCodeLayout = backupCodeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout instance on every call.
    return rootView;
  }
}
