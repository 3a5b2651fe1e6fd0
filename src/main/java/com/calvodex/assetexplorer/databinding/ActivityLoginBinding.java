/*
 * Wraps the inflated login screen so callers get its views as typed final fields instead of
 * repeated id lookups. Either inflate builds the view tree and calls bind, or a caller passes an
 * existing tree straight to bind. Both paths end in the private constructor, which only stores
 * references. bind checks each required view in turn and throws a NullPointerException naming the
 * first absent id, so a binding it returns never holds a null field. The two included forms come
 * back as nested bindings of their own.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

/**
 * Binding for R.layout.activity_login: the login form and the server settings form, both included
 * layouts shown one at a time by the view flipper, and the button that opens the server settings.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object as parentLay; getRoot hands it out as the screen's top view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutLoginBinding includeLayoutLogin;

  @NonNull
  public final LayoutServerSettingsBinding includeLayoutServerSettings;

  @NonNull
  public final CoordinatorLayout parentLay;

  @NonNull
  public final ImageView serverSettingsIv;

  @NonNull
  public final ViewFlipper viewflipper;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutLoginBinding includeLayoutLogin,
      @NonNull LayoutServerSettingsBinding includeLayoutServerSettings,
      @NonNull CoordinatorLayout parentLay,
      @NonNull ImageView serverSettingsIv,
      @NonNull ViewFlipper viewflipper) {
    this.rootView = rootView;
    this.includeLayoutLogin = includeLayoutLogin;
    this.includeLayoutServerSettings = includeLayoutServerSettings;
    this.parentLay = parentLay;
    this.serverSettingsIv = serverSettingsIv;
    this.viewflipper = viewflipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters have no container to be resolved
    // against, and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps root pointing at the layout's own
    // CoordinatorLayout, which bind casts. Letting inflate attach would return parent instead.
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves its id in id, which the exception below names.
    int id;
    missingId: {
      id = R.id.include_layout_login;
      View includeLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutLogin == null) {
        break missingId;
      }
      // The found view goes to LayoutLoginBinding.bind and is kept as that nested binding, so the
      // form's inner views are reached through includeLayoutLogin.
      LayoutLoginBinding binding_includeLayoutLogin = LayoutLoginBinding.bind(includeLayoutLogin);

      id = R.id.include_layout_server_settings;
      View includeLayoutServerSettings = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutServerSettings == null) {
        break missingId;
      }
      LayoutServerSettingsBinding binding_includeLayoutServerSettings = LayoutServerSettingsBinding.bind(includeLayoutServerSettings);

      // parentLay is the root itself, taken by cast rather than searched for, because
      // findChildViewById looks only below rootView. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the two include lookups have passed.
      CoordinatorLayout parentLay = (CoordinatorLayout) rootView;

      id = R.id.server_settings_iv;
      ImageView serverSettingsIv = ViewBindings.findChildViewById(rootView, id);
      if (serverSettingsIv == null) {
        break missingId;
      }

      id = R.id.viewflipper;
      ViewFlipper viewflipper = ViewBindings.findChildViewById(rootView, id);
      if (viewflipper == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, binding_includeLayoutLogin,
          binding_includeLayoutServerSettings, parentLay, serverSettingsIv, viewflipper);
    }
    // Reached only by a break. For example, if R.id.viewflipper is absent, the message ends with a
    // resource name of the form package:id/viewflipper, and no later check has run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
