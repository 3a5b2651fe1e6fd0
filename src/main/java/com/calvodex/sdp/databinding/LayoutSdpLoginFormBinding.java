/*
 * Holds the sign-in form's views in final fields, each set once by the constructor and never
 * replaced. The root is the outer LinearLayout loginFormLayout, which getRoot returns as a plain
 * View. The fields come in pairs of an input layout and its edit text for user name, password,
 * captcha and domain, so error text and hints belong on the TextInputLayout while the typed value
 * is read from the edit text. The domain field is a plain TextInputEditText, while the other three
 * use SDPTextInputEditText.
 */
package com.calvodex.sdp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.base.SDPTextInputEditText;
import com.calvodex.sdp.ui.DotAnimation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed references to the views of the sign-in form (layout_sdp_login_form, included in
 * activity_sdp_login): the auth-type tabs, domain picker, user name, password, captcha and the
 * login button with its progress dots.
 */
public final class LayoutSdpLoginFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout loginFormLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final SDPTextInputEditText captchaEditText;

  @NonNull
  public final TextInputEditText domainEditText;

  @NonNull
  public final SDPTextInputEditText passwordEditText;

  @NonNull
  public final SDPTextInputEditText usernameEditText;

  @NonNull
  public final AppCompatImageView captchaImage;

  @NonNull
  public final ConstraintLayout authTabsContainer;

  @NonNull
  public final LinearLayout captchaLayout;

  @NonNull
  public final TextInputLayout captchaInputLayout;

  @NonNull
  public final ConstraintLayout domainPickerLayout;

  @NonNull
  public final TextInputLayout domainInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * This ProgressBar and loginProgressAnimation below are separate views of different types, so
   * showing one does not affect the other.
   */
  @NonNull
  public final ProgressBar domainProgressBar;

  @NonNull
  public final DotAnimation loginProgressAnimation;

  /**
   * A TabLayout, so the selected auth type is read from its selected tab; the binding keeps no
   * selection of its own.
   */
  @NonNull
  public final TabLayout authTabLayout;

  @NonNull
  public final MaterialTextView domainText;

  @NonNull
  public final MaterialTextView domainStatusView;

  /**
   * Takes nineteen views in field order and stores each as given. A caller that swaps two
   * arguments of the same type, such as the three SDPTextInputEditText fields, still compiles but
   * binds the wrong views.
   */
  public LayoutSdpLoginFormBinding(@NonNull LinearLayout loginFormLayout, @NonNull MaterialButton loginButton,
      @NonNull SDPTextInputEditText captchaEditText, @NonNull TextInputEditText domainEditText,
      @NonNull SDPTextInputEditText passwordEditText, @NonNull SDPTextInputEditText usernameEditText,
      @NonNull AppCompatImageView captchaImage, @NonNull ConstraintLayout authTabsContainer,
      @NonNull LinearLayout captchaLayout, @NonNull TextInputLayout captchaInputLayout,
      @NonNull ConstraintLayout domainPickerLayout, @NonNull TextInputLayout domainInputLayout,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputLayout usernameInputLayout,
      @NonNull ProgressBar domainProgressBar, @NonNull DotAnimation loginProgressAnimation,
      @NonNull TabLayout authTabLayout, @NonNull MaterialTextView domainText,
      @NonNull MaterialTextView domainStatusView) {
    this.loginFormLayout = loginFormLayout;
    this.loginButton = loginButton;
    this.captchaEditText = captchaEditText;
    this.domainEditText = domainEditText;
    this.passwordEditText = passwordEditText;
    this.usernameEditText = usernameEditText;
    this.captchaImage = captchaImage;
    this.authTabsContainer = authTabsContainer;
    this.captchaLayout = captchaLayout;
    this.captchaInputLayout = captchaInputLayout;
    this.domainPickerLayout = domainPickerLayout;
    this.domainInputLayout = domainInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.usernameInputLayout = usernameInputLayout;
    this.domainProgressBar = domainProgressBar;
    this.loginProgressAnimation = loginProgressAnimation;
    this.authTabLayout = authTabLayout;
    this.domainText = domainText;
    this.domainStatusView = domainStatusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout as a View; use loginFormLayout directly when its LinearLayout type
    // is needed.
    return loginFormLayout;
  }
}
