/*
 * Groups the views of a screen for entering a one-time code, rooted at a CoordinatorLayout, so
 * callers reach them as typed fields. The class builds no views itself. The code that creates the
 * binding must look up all fifteen views and pass them in the constructor's order. getRoot returns
 * the stored coordinator root.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.ui.DotAnimation;
import com.calvodex.sdp.ui.OtpEditText;

public final class OtpBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootLayout;

  @NonNull public final MaterialButton submitButton;

  @NonNull public final AppCompatImageView backImage;

  @NonNull public final ShapeableImageView illustrationImage;

  @NonNull public final ShapeableImageView logoImage;

  /**
   * The code input widget; the error, timer and resend texts are separate fields that callers
   * update around it.
   */
  @NonNull public final OtpEditText otpInput;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final LinearLayoutCompat buttonRow;

  /**
   * Unlike most fields, this holds a TaggedHolder rather than a View, the same type that
   * SearchListBinding builds from an included view with TaggedHolder.bind.
   */
  @NonNull public final TaggedHolder headerBinding;

  /**
   * Held as its own DotAnimation type, so callers can use its API directly without a cast.
   */
  @NonNull public final DotAnimation loadingDots;

  @NonNull public final MaterialTextView errorText;

  @NonNull public final MaterialTextView resendText;

  @NonNull public final MaterialTextView subtitleText;

  @NonNull public final MaterialTextView timerText;

  @NonNull public final MaterialTextView titleText;

  public OtpBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton submitButton,
      @NonNull AppCompatImageView backImage,
      @NonNull ShapeableImageView illustrationImage,
      @NonNull ShapeableImageView logoImage,
      @NonNull OtpEditText otpInput,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayoutCompat buttonRow,
      @NonNull TaggedHolder headerBinding,
      @NonNull DotAnimation loadingDots,
      @NonNull MaterialTextView errorText,
      @NonNull MaterialTextView resendText,
      @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView timerText,
      @NonNull MaterialTextView titleText) {
    this.rootLayout = rootView;
    this.submitButton = submitButton;
    this.backImage = backImage;
    this.illustrationImage = illustrationImage;
    this.logoImage = logoImage;
    this.otpInput = otpInput;
    this.contentLayout = contentLayout;
    this.buttonRow = buttonRow;
    this.headerBinding = headerBinding;
    this.loadingDots = loadingDots;
    this.errorText = errorText;
    this.resendText = resendText;
    this.subtitleText = subtitleText;
    this.timerText = timerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the coordinator root given to the constructor.
    return rootLayout;
  }

}
