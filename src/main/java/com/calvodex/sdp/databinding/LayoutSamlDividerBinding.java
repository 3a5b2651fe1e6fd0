package com.calvodex.sdp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The included "or" divider above and below the SAML sign-on button (layout_saml_divider). */
public final class LayoutSamlDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public LayoutSamlDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
