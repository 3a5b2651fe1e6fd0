/*
 * Holds the dashboard's root layout and its two child views so the activity can reach them without
 * lookups; the constructor only stores them.
 */
package com.calvodex.sdp.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** The dashboard screen: a toolbar over the container that hosts the asset actions fragment. */
public final class ActivityAssetDashboardBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAssetDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored ConstraintLayout, narrowing the ViewBinding return type to it.
    return rootView;
  }
}
