package app.fieldutils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public abstract class RevealAnimations {
   /**
    * Plays the property animator and the platform circular reveal together. The reveal starts from
    * the radius in the widget's current reveal info.
    */
   public static AnimatorSet createRevealAnimator(CircularRevealWidget widget, float centerX, float centerY, float endRadius) {
      CircularRevealWidget.RevealInfo[] values = new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)};
      ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, values);
      CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
      if (revealInfo == null) {
         throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
      } else {
         float startRadius = revealInfo.radius;
         // The centre coordinates are truncated to int for the platform reveal.
         Animator circularReveal = ViewAnimationUtils.createCircularReveal((View)widget, (int)centerX, (int)centerY, startRadius, endRadius);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(new Animator[]{revealAnimator, circularReveal});
         return animatorSet;
      }
   }
}
