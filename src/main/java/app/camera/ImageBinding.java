/*
 * Wraps a root ConstraintLayout and one image view as a ViewBinding, and records in variant which
 * of the two constructors built it.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ImageBinding implements ViewBinding {

  // Selects the layout this binding was created for.
  public final int variant;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AppCompatImageView imageView;

  /**
   * Marks the binding as variant 1; of its four arguments, only the root and the image view are
   * kept in fields.
   */
  public ImageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView labelText) {
    this.variant = 1;
    this.rootLayout = rootView;
    this.imageView = imageView;
  }

  /**
   * Marks the binding as variant 0.
   */
  public ImageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView) {
    this.variant = 0;
    this.rootLayout = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same root, so the result of getRoot never depends on variant.
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

}
