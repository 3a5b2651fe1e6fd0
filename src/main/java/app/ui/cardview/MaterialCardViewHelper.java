/*
 * Builds and updates the drawables behind a MaterialCardView: the card background, a foreground,
 * and a checked drawable held in layer 2 of the foreground's layer drawable. The foreground is a
 * ripple layer when the card is clickable and a plain shape otherwise. The constructor reads the
 * style attributes, applies a corner size and loads the checked animation's interpolator and
 * durations. updateShapeAppearance keeps the background, the foreground shape and the ripple shape
 * on one shape model. When compat padding is on, the insets come from the card's maximum elevation
 * and the corner inset. setBackgroundContent and setBackgroundAnimated set the checked drawable's
 * alpha, either at once or through a ValueAnimator.
 */
package app.ui.cardview;

import B0.U_2;
import B0.W_2;

import N3.d_2;
import N3.g_2;
import N3.i;
import N3.j;
import N3.k_2;

import app.support.R4_2;
import app.support.l0_2;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

/**
 * Helper class to handle styling and shape theming for {@link MaterialCardView}.
 */
public final class MaterialCardViewHelper {

  /**
   * About 0.7071; a rounded corner's arc at 45 degrees lies radius × (1 − cos45), about 0.2929 ×
   * radius, in from each edge, so a 16px radius gives about 4.69px.
   */
  public static final double cos45 = Math.cos(Math.toRadians(45));

  // Placeholder used instead of a missing checked drawable on API 28 and lower.
  @Nullable
  public static final ColorDrawable transparentDrawable =
      Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

  public ColorStateList rippleColor;
  public Drawable foregroundDrawable;
  public LayerDrawable layerDrawable;
  public g_2 rippleShape;

  public boolean isAnimating;
  public final MaterialCardView card;
  /**
   * Starts as an empty Rect with every side 0; updateContentInsets adds the corner inset to each
   * side.
   */
  public final Rect foregroundBounds = new Rect();
  /**
   * When true, updateBackground leaves the card's background alone and replaces only the
   * foreground.
   */
  public boolean backgroundInternalSet = false;

  public final g_2 cardBackground;
  public final g_2 backgroundShape;

  /**
   * contentPadding, extraPadding and gravity place the checked drawable inside the card in
   * updateLayerInsets.
   */
  public int contentPadding;
  public int extraPadding;
  public int gravity;

  @Nullable
  public RippleDrawable rippleDrawable;
  @Nullable
  public Drawable backgroundDrawable;
  public int paddingOffset;
  public k_2 shapeAppearanceModel;
  @Nullable
  public ColorStateList tintList;
  @Nullable
  public ColorStateList strokeColor;
  @Nullable
  public ValueAnimator checkedAnimator;
  public final TimeInterpolator checkedInterpolator;
  public final int checkedInDuration;
  public final int checkedOutDuration;
  /**
   * Set to exactly 0 or 1 when the state is applied without animation; an animation always starts
   * from its current value.
   */
  public float checkedProgress = 0;

  /**
   * Builds cardBackground first, because the shape builder is read from it; the corner size at
   * attribute index 3 is applied only when the style defines it.
   */
  public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs) {
    this.card = card;

    this.cardBackground =
        new g_2(card.getContext(), attrs, 2130969408, 2131952739);
    cardBackground.j(card.getContext());
    cardBackground.o();

    j shapeAppearanceModelBuilder = cardBackground.O.a.f();
    final TypedArray a =
        card.getContext()
            .obtainStyledAttributes(attrs, j3.a_2.f, 2130969408, 2131951963);
    if (a.hasValue(3)) {
      shapeAppearanceModelBuilder.c(a.getDimension(3, 0));
    }

    // Must be assigned before updateShapeAppearance, which sets its shape model; rippleShape is
    // still null at this point and so is skipped.
    this.backgroundShape = new g_2();
    updateShapeAppearance(shapeAppearanceModelBuilder.a());

    this.checkedInterpolator =
        l0_2.d(
            card.getContext(),
            2130969479,
            k3.a_2.a);
    this.checkedInDuration =
        l0_2.c(
            card.getContext(), 2130969469, 300);
    this.checkedOutDuration =
        l0_2.c(
            card.getContext(), 2130969468, 300);

    // Returns the TypedArray to its pool; a must not be read after this call.
    a.recycle();
  }

  /**
   * A treatment of type i gives cornerSize × (1 − cos45), a d_2 gives half the size, and any other
   * type gives 0; for example, cornerSize 20 yields about 5.86, 10 or 0.
   */
  public static float getCornerEdgeInset(R4_2 treatment, float cornerSize) {
    if (treatment instanceof i) {
      return (float) (cornerSize * (1 - cos45));
    } else if (treatment instanceof d_2) {
      return cornerSize / 2;
    } else {
      return 0;
    }
  }

  /**
   * Returns the largest of the four per-corner insets, taken from shape model fields a to d, so
   * the content clears the deepest corner; per-corner insets 4.7, 0, 0 and 10 yield 10.
   */
  public final float getCornerInset() {
    R4_2 cornerTreatment = shapeAppearanceModel.a;
    g_2 materialShapeDrawable = cardBackground;

    float allowedCornerSize = materialShapeDrawable.h();

    return Math.max(
        Math.max(
            getCornerEdgeInset(cornerTreatment, allowedCornerSize),
            getCornerEdgeInset(
                shapeAppearanceModel.b,
                materialShapeDrawable.O.a.f.a(
                    materialShapeDrawable.g()))),
        Math.max(
            getCornerEdgeInset(
                shapeAppearanceModel.c,
                materialShapeDrawable.O.a.g.a(
                    materialShapeDrawable.g())),
            getCornerEdgeInset(
                shapeAppearanceModel.d,
                materialShapeDrawable.O.a.h.a(
                    materialShapeDrawable.g()))));
  }

  /**
   * Builds both drawables lazily and caches them; rippleColor is read only at the first build, and
   * later changes to the checked drawable reach the layer through setBackgroundContent's
   * replacement by layer ID.
   */
  public final LayerDrawable getRippleLayer() {
    if (this.rippleDrawable == null) {
      int[] bgShapePressed = L3.a_2.a;
      this.rippleShape = new g_2(shapeAppearanceModel);
      ColorStateList tintList = rippleColor;
      g_2 maskShape = rippleShape;
      // With null content, the ripple draws only itself, clipped to the mask shape.
      this.rippleDrawable =
          new RippleDrawable(tintList, /* content= */ null, maskShape);
    }

    if (this.layerDrawable == null) {
      // Layer 2 holds the checked drawable.
      Drawable[] BACKGROUND_ATTR = {rippleDrawable, backgroundShape, backgroundDrawable};
      this.layerDrawable = new LayerDrawable(BACKGROUND_ATTR);
      // The ID on layer 2 lets setBackgroundContent swap the checked drawable later without
      // rebuilding the layer.
      this.layerDrawable.setId(2, 2131297210);
    }
    return layerDrawable;
  }

  /**
   * With compat padding off, all insets are 0. Otherwise maxElevation × 1.5 and maxElevation × 1,
   * each plus the corner inset when corner padding is enabled, are rounded up. The 1.5× value ends
   * up in verticalInset. With maxElevation 4 and no corner inset, the second and fourth arguments
   * get 6 and the first and third get 4.
   */
  public final ProviderFactoryB wrapWithInset(Drawable drawable) {
    CardView card = this.card;
    int horizontalInset = 0;
    int verticalInset = 0;
    if (card.getUseCompatPadding()) {
      float horizontalPadding =
          card.getMaxCardElevation() * 1.5f + (isCornerPaddingEnabled() ? getCornerInset() : 0);
      float verticalPadding =
          card.getMaxCardElevation() + (isCornerPaddingEnabled() ? getCornerInset() : 0);
      verticalInset = (int) Math.ceil(horizontalPadding);
      horizontalInset = (int) Math.ceil(verticalPadding);
    }
    return new ProviderFactoryB(
        drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
  }

  /**
   * Gives the checked layer an extraPadding-sized box in the corner chosen by gravity. For
   * example, width 200, contentPadding 16, extraPadding 24, no insets and END|TOP give left 160,
   * right 16 and top 16, leaving a 24px-wide box. It does nothing until getRippleLayer has built
   * layerDrawable.
   */
  public final void updateLayerInsets(int width, int height) {

    if (layerDrawable != null) {
      MaterialCardView card = this.card;
      int horizontalInset = 0;
      int verticalInset = 0;

      if (card.getUseCompatPadding()) {
        float horizontalPadding =
            card.getMaxCardElevation() * 1.5f + (isCornerPaddingEnabled() ? getCornerInset() : 0);
        // Here the compat-padding terms are doubled before rounding up, unlike in wrapWithInset.
        verticalInset = (int) Math.ceil(horizontalPadding * 2);
        float verticalPadding =
            card.getMaxCardElevation() + (isCornerPaddingEnabled() ? getCornerInset() : 0);
        horizontalInset = (int) Math.ceil(verticalPadding * 2);
      }
      int leftInset =
          (gravity & Gravity.END) == Gravity.END
              ? width - contentPadding - extraPadding - horizontalInset
              : contentPadding;
      int bottomInset =
          (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
              ? contentPadding
              : height - contentPadding - extraPadding - verticalInset;
      int rightInset =
          (gravity & Gravity.END) == Gravity.END
              ? contentPadding
              : width - contentPadding - extraPadding - horizontalInset;
      int topInset =
          (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
              ? height - contentPadding - extraPadding - verticalInset
              : contentPadding;

      WeakHashMap viewMap = U_2.a;
      // In right-to-left layouts, swapping the two values puts an END-gravity box on the left
      // side.
      if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        int temp = leftInset;
        leftInset = rightInset;
        rightInset = temp;
      }
      layerDrawable.setLayerInset(2, leftInset, topInset, rightInset, bottomInset);
    }
  }

  /**
   * Does nothing while backgroundDrawable is null. When animated, it cancels any running animator
   * and animates from checkedProgress to the target. The duration is the direction's duration
   * scaled by the distance left to go. Checking at progress 0.4 with a 300ms in-duration runs 300
   * × 0.6 = 180ms; unchecking from 0.4 runs 120ms.
   */
  public final void setBackgroundAnimated(boolean checked, boolean animate) {
    Drawable background = backgroundDrawable;

    if (background != null) {
      if (animate) {
        // Start animation for checked state.
        final float toAlpha = checked ? 1f : 0f;
        final float progress = checked ? 1 - checkedProgress : checkedProgress;

        if (checkedAnimator != null) {
          // Cancelling first means no two animators drive the same drawable at once.
          checkedAnimator.cancel();
          checkedAnimator = null;
        }

        checkedAnimator = ValueAnimator.ofFloat(checkedProgress, toAlpha);
        checkedAnimator.addUpdateListener(
            new W_2(this, 3));
        checkedAnimator.setInterpolator(checkedInterpolator);
        checkedAnimator.setDuration((long) ((checked ? checkedInDuration : checkedOutDuration) * progress));
        checkedAnimator.start();
      } else {
        // Immediately set the checked state
        background.setAlpha((checked ? 255 : 0));
        checkedProgress = checked ? 1 : 0;
      }
    }
  }

  /**
   * mutate gives this drawable its own state, so the tint and alpha set here do not change other
   * users of the same resource. The current state is then applied at once, with card.a0 passed as
   * the checked flag.
   */
  public final void setBackgroundContent(@Nullable Drawable drawable) {
    if (drawable != null) {
      backgroundDrawable = drawable.mutate();

      backgroundDrawable.setTintList(tintList);
      setBackgroundAnimated(card.a0, /* animate= */ false);
    } else {
      backgroundDrawable = transparentDrawable;
    }
    LayerDrawable layerDrawable = this.layerDrawable;
    // If the layer drawable is not built yet, getRippleLayer picks up backgroundDrawable when it
    // first builds it.
    if (layerDrawable != null) {
      layerDrawable.setDrawableByLayerId(2131297210, backgroundDrawable);
    }
  }

  /**
   * The null checks matter because rippleShape is created only lazily in getRippleLayer.
   */
  public final void updateShapeAppearance(k_2 shapeAppearanceModel) {
    this.shapeAppearanceModel = shapeAppearanceModel;
    cardBackground.setShapeAppearanceModel(shapeAppearanceModel);

    cardBackground.k0 = !cardBackground.k();

    if (backgroundShape != null) {
      backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (rippleShape != null) {
      rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * True only when the card prevents corner overlap, cardBackground.k() holds and the card uses
   * compat padding.
   */
  public final boolean isCornerPaddingEnabled() {
    return card.getPreventCornerOverlap() && cardBackground.k() && card.getUseCompatPadding();
  }

  /**
   * Walks up while each view duplicates its parent's state and reports the clickability of the
   * first view that does not. For example, a non-clickable card that duplicates a clickable parent
   * returns true.
   */
  public final boolean isClickableInHierarchy() {
    View cardView = this.card;
    if (cardView.isClickable()) {
      return true;
    }
    // Climb to the ancestor whose state this view duplicates.
    while (cardView.isDuplicateParentStateEnabled() && cardView.getParent() instanceof View) {
      cardView = (View) cardView.getParent();
    }
    return cardView.isClickable();
  }

  /**
   * Uses the cached ripple layer when the card is clickable and backgroundShape otherwise. It acts
   * only when the chosen object changes; an existing InsetDrawable foreground keeps its insets and
   * just gets the new inner drawable.
   */
  public final void updateForeground() {
    Drawable oldForegroundDrawable = foregroundDrawable;
    foregroundDrawable = isClickableInHierarchy() ? getRippleLayer() : backgroundShape;
    if (oldForegroundDrawable != foregroundDrawable) {
      View card = this.card;

      if (card.getForeground() instanceof InsetDrawable) {
        ((InsetDrawable) card.getForeground()).setDrawable(foregroundDrawable);
      } else {
          card.setForeground(wrapWithInset(foregroundDrawable));
      }
    }
  }

  /**
   * For example, a corner inset of 10 and a card radius of 20, with both corner overlap prevention
   * and compat padding on, give (int)(10 − 5.86) = 4.
   */
  public final void updateContentInsets() {
    MaterialCardView card = this.card;
    // Gaps between the card and inner layers: the corner inset, less the corner padding the
    // parent card view already applies.
    int inset =
        (int) (((card.getPreventCornerOverlap() && !cardBackground.k()) || isCornerPaddingEnabled()
                ? getCornerInset()
                : 0.0F)
            - (card.getPreventCornerOverlap() && card.getUseCompatPadding()
                ? (float) ((1 - cos45) * card.getCardViewRadius())
                : 0.0F));
    Rect bounds = this.foregroundBounds;
    // Each side of foregroundBounds grows by the same inset, and the values go into card.Q in
    // left, top, right, bottom order.
    int vInset = bounds.left + inset;
    int hInset = bounds.top + inset;
    int bInset = bounds.right + inset;
    int rInset = bounds.bottom + inset;
    card.Q.set(vInset, hInset, bInset, rInset);

    N2.i delegate = card.S;
    if (!((CardView) delegate.Q).getUseCompatPadding()) {
      delegate.E(0, 0, 0, 0);
    } else {
      X.a_2 background = (X.a_2) delegate.P;
      float elevation = background.e;
      float radius = background.a;
      CardView view = (CardView) delegate.Q;
      // The padding passed to the delegate is symmetric: the same rounded-up value on the left and
      // right, and another on the top and bottom.
      int horizontalPadding =
          (int) Math.ceil(X.b_2.a(elevation, radius, view.getPreventCornerOverlap()));
      int verticalPadding =
          (int) Math.ceil(X.b_2.b(elevation, radius, view.getPreventCornerOverlap()));
      delegate.E(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
  }

  /**
   * The background and foreground are both wrapped with the same compat-padding insets.
   */
  public final void updateBackground() {
    if (!backgroundInternalSet) {
      card.setBackgroundInternal(wrapWithInset(cardBackground));
    }
    card.setForeground(wrapWithInset(foregroundDrawable));
  }
}
