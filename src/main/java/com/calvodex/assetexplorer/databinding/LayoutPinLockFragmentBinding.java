/*
 * Provides typed access to the ten named views of the pin lock layout, whose root is a
 * LinearLayout. These are two images, a logo ConstraintLayout, an edit text, three buttons and
 * three text views. Both inflate overloads funnel into bind, which resolves the ids in order and
 * hands the views to the private constructor. If an id cannot be found, bind throws with the name
 * of the first missing one.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class LayoutPinLockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout appLogoLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvWelcomeText;

  /**
   * The constructor is private, so every instance comes from bind with all ten views already
   * checked as non-null. The fields are final, so they cannot be reassigned afterwards.
   */
  private LayoutPinLockFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout appLogoLayout,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatButton logoutButton,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvWelcomeText) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appLogoLayout = appLogoLayout;
    this.cancelButton = cancelButton;
    this.etPassword = etPassword;
    this.ivIcon = ivIcon;
    this.logoutButton = logoutButton;
    this.nextButton = nextButton;
    this.tvDescription = tvDescription;
    this.tvErrorMessage = tvErrorMessage;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinLockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach. The root's layout_ attributes give no
    // layout params until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinLockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the LinearLayout root rather than the parent, so bind
    // receives the view it casts. attachToParent is honoured separately through addView.
    View root = inflater.inflate(R.layout.layout_pin_lock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinLockFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends any failed lookup straight to the error path with id still set. For
    // example, if tv_error_message is absent, eight lookups have succeeded, id holds
    // R.id.tv_error_message, and tv_welcome_text is never searched.
    missingId: {
      // The id appCompatImageView has the same spelling as a widget class name, but here it is an
      // ordinary id, looked up like the rest.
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

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_welcome_text;
      AppCompatTextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view message.
      return new LayoutPinLockFragmentBinding((LinearLayout) rootView, appCompatImageView,
          appLogoLayout, cancelButton, etPassword, ivIcon, logoutButton, nextButton, tvDescription,
          tvErrorMessage, tvWelcomeText);
    }
    // This is reached only through a break. getResourceName turns the first failing id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
