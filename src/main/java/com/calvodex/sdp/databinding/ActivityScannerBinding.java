package com.calvodex.sdp.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The scan-a-code screen (the server-URL QR scan of the login): the toolbar, the content holding
 * the scanner fragment and the button that switches between barcode and QR mode.
 */
public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Toolbar toolbar;

  public ActivityScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ConstraintLayout content, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
