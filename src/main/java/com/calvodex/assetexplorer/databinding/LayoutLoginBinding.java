/*
 * Exposes the fifteen named views of the login form, rooted in a NestedScrollView, as typed
 * fields. inflate builds the form from its layout resource and delegates to bind. bind looks up
 * each child by id in the listed order, from Or through username_layout, and stops at the first
 * absent one with an exception naming it. Because every field is required, a layout lacking any of
 * these views, including the captcha or saml groups, cannot be bound by this class at all.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.assetexplorer.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView Or;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText captchaEdittext;

  @NonNull
  public final LinearLayout captchaGroup;

  @NonNull
  public final AppCompatImageView captchaImageView;

  /**
   * Each edit text and its TextInputLayout wrapper are held as separate fields, such as username
   * and usernameLayout or captchaEdittext and captchaTextLayout. Typed text lives in the
   * TextInputEditText, while the TextInputLayout carries the hint and error display around it.
   */
  @NonNull
  public final TextInputLayout captchaTextLayout;

  @NonNull
  public final TextInputLayout layDomains;

  @NonNull
  public final TextInputLayout laySubDomains;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout samlLayout;

  @NonNull
  public final MaterialTextView samlText;

  @NonNull
  public final TextInputEditText spDomains;

  @NonNull
  public final TextInputEditText spSubDomains;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * The constructor takes the root plus fifteen views in the same order as the fields. It is
   * private, so only bind calls it, after each argument has been checked as non-null.
   */
  private LayoutLoginBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView Or,
      @NonNull MaterialButton btnLogin, @NonNull TextInputEditText captchaEdittext,
      @NonNull LinearLayout captchaGroup, @NonNull AppCompatImageView captchaImageView,
      @NonNull TextInputLayout captchaTextLayout, @NonNull TextInputLayout layDomains,
      @NonNull TextInputLayout laySubDomains, @NonNull TextInputEditText password,
      @NonNull LinearLayout samlLayout, @NonNull MaterialTextView samlText,
      @NonNull TextInputEditText spDomains, @NonNull TextInputEditText spSubDomains,
      @NonNull TextInputEditText username, @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.Or = Or;
    this.btnLogin = btnLogin;
    this.captchaEdittext = captchaEdittext;
    this.captchaGroup = captchaGroup;
    this.captchaImageView = captchaImageView;
    this.captchaTextLayout = captchaTextLayout;
    this.layDomains = layDomains;
    this.laySubDomains = laySubDomains;
    this.password = password;
    this.samlLayout = samlLayout;
    this.samlText = samlText;
    this.spDomains = spDomains;
    this.spSubDomains = spSubDomains;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload is inflate(inflater, null, false). Without a parent, the root's
    // layout_ attributes produce no layout params until the form is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the NestedScrollView root, which bind casts. If it were
    // attached here, the inflater would return the parent instead, and that cast would fail.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id left at the view that was not found.
    // For example, if captcha_group is absent, the three lookups before it succeed, id stays at
    // R.id.captcha_group, and the eleven ids after it are never searched.
    missingId: {
      id = R.id.Or;
      MaterialTextView Or = ViewBindings.findChildViewById(rootView, id);
      if (Or == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.captcha_edittext;
      TextInputEditText captchaEdittext = ViewBindings.findChildViewById(rootView, id);
      if (captchaEdittext == null) {
        break missingId;
      }

      id = R.id.captcha_group;
      LinearLayout captchaGroup = ViewBindings.findChildViewById(rootView, id);
      if (captchaGroup == null) {
        break missingId;
      }

      id = R.id.captcha_image_view;
      AppCompatImageView captchaImageView = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageView == null) {
        break missingId;
      }

      id = R.id.captcha_text_layout;
      TextInputLayout captchaTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaTextLayout == null) {
        break missingId;
      }

      id = R.id.lay_domains;
      TextInputLayout layDomains = ViewBindings.findChildViewById(rootView, id);
      if (layDomains == null) {
        break missingId;
      }

      // The R.id names must match the layout ids exactly as written, including the mixed case in
      // lay_subDomains and sp_subDomains. Each must also resolve to a view under rootView, or bind
      // throws.
      id = R.id.lay_subDomains;
      TextInputLayout laySubDomains = ViewBindings.findChildViewById(rootView, id);
      if (laySubDomains == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.saml_layout;
      LinearLayout samlLayout = ViewBindings.findChildViewById(rootView, id);
      if (samlLayout == null) {
        break missingId;
      }

      id = R.id.saml_text;
      MaterialTextView samlText = ViewBindings.findChildViewById(rootView, id);
      if (samlText == null) {
        break missingId;
      }

      id = R.id.sp_domains;
      TextInputEditText spDomains = ViewBindings.findChildViewById(rootView, id);
      if (spDomains == null) {
        break missingId;
      }

      id = R.id.sp_subDomains;
      TextInputEditText spSubDomains = ViewBindings.findChildViewById(rootView, id);
      if (spSubDomains == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a NestedScrollView fails here
      // with a ClassCastException rather than with the missing-view message.
      return new LayoutLoginBinding((NestedScrollView) rootView, Or, btnLogin, captchaEdittext,
          captchaGroup, captchaImageView, captchaTextLayout, layDomains, laySubDomains, password,
          samlLayout, samlText, spDomains, spSubDomains, username, usernameLayout);
    }
    // This is reached only through a break. id holds the first failing id among the fifteen, and
    // getResourceName turns it into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
