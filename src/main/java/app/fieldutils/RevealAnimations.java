/*
 * Builds an AnimatorSet that plays a property animation on the widget's reveal info together with
 * the platform circular reveal, so both head to the given center and end radius at once.
 */
package app.fieldutils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public abstract class RevealAnimations {
   public static AnimatorSet createRevealAnimator(v3.e_2 widget, float centerX, float centerY, float endRadius) {
      v3.d_2[] values = new v3.d_2[]{new v3.d_2(centerX, centerY, endRadius)};
      ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, v3.b_2.a, v3.a_2.b, values);
      v3.d_2 revealInfo = widget.getRevealInfo();
      // The widget's current reveal info supplies the start radius, so it must be set first;
      // otherwise IllegalStateException is thrown.
      if (revealInfo == null) {
         throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
      } else {
         float startRadius = revealInfo.c;
         // The platform reveal takes integer centers, so fractional coordinates are truncated; for
         // example, 10.7 becomes 10.
         Animator circularReveal = ViewAnimationUtils.createCircularReveal((View)widget, (int)centerX, (int)centerY, startRadius, endRadius);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(new Animator[]{revealAnimator, circularReveal});
         return animatorSet;
      }
   }
}
