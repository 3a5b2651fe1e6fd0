/*
 * Gives a floating action button its background, padding and elevation by using the view's own
 * elevation and a StateListAnimator instead of a drawn shadow, so the shadow callbacks stay empty.
 * createBackground builds a tinted shape, optionally over a gradient border, and wraps it in a
 * RippleDrawable. That ripple is stored as both rippleDrawable and contentBackground, and
 * setRippleColor later recolors the same instance. setElevations rebuilds the per-state animator
 * only while the view still holds the one this delegate last installed. It then refreshes padding
 * when needsPaddingUpdate reports non-zero padding.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import app.delegate.AssetRequest;
import app.ripple.ColorUtils;
import app.shape.ShapeAppearanceModel;

public final class RippleFabDelegate extends FabImpl {
    /**
     * The animator this delegate last installed on the view; setElevations compares the view's
     * current animator with it before replacing anything. It starts null, so the first rebuild
     * happens only if the view has no animator.
     */
    public StateListAnimator stateListAnimator;

    @Override
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        // When the host's b0 flag is set, padding comes from the base implementation; otherwise
        // compat padding applies only if the button is smaller than minSize.
        if (((FloatingActionButton) this.fab.host).b0) {
            super.getPadding(rect);
        } else if (this.compatPadding && this.view.getSizeDimension() < this.minSize) {
            // Centers the button inside minSize: minSize 48 and size 40 give 4 on every side.
            // Integer division drops an odd remainder, so 48 and 39 also give 4.
            int sizeDimension = (this.minSize - this.view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            // Compat padding is off, or the button already meets minSize.
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * Left empty; depth comes from the elevation and translationZ animators built in
     * setElevations.
     */
    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void createBackground(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        // A new shape drawable is built on every call, so earlier tint and state are not carried
        // over; the tint mode is overridden only when one is given.
        this.shapeDrawable = new TintedShapeDrawable(this.shapeAppearance);
        this.shapeDrawable.setTintList(colorStateList);
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        this.shapeDrawable.initializeForContext(this.view.getContext());
        Drawable contentDrawable;
        // A positive width layers a BorderDrawable under the shape; zero or less skips it and
        // clears any earlier border.
        if (borderWidth > 0) {
            Context context = this.view.getContext();
            ShapeAppearanceModel shapeAppearanceModel = this.shapeAppearance;
            Objects.requireNonNull(shapeAppearanceModel);
            BorderDrawable borderDrawable = new BorderDrawable(shapeAppearanceModel);
            // Four theme colors become the border's gradient stops, from top to bottom.
            int color = context.getColor(2131099833);
            int color2 = context.getColor(2131099832);
            int color3 = context.getColor(2131099830);
            int color4 = context.getColor(2131099831);
            borderDrawable.topColor = color;
            borderDrawable.middleTopColor = color2;
            borderDrawable.middleBottomColor = color3;
            borderDrawable.bottomColor = color4;
            // The stroke is 1.3333 times the requested width, so width 3 strokes at about 4.0. The
            // shader is flagged for a rebuild here only when the width actually changes.
            if (borderDrawable.borderWidth != ((float) borderWidth)) {
                borderDrawable.borderWidth = (float) borderWidth;
                borderDrawable.paint.setStrokeWidth((float) borderWidth * 1.3333F);
                borderDrawable.rebuildShader = true;
                borderDrawable.invalidateSelf();
            }
            // Takes the tint for the border's current drawable state and falls back to the
            // previous color when nothing matches. A null list leaves the color alone but still
            // clears borderTint.
            if (colorStateList != null) {
                borderDrawable.currentBorderTintColor = colorStateList.getColorForState(borderDrawable.getState(), borderDrawable.currentBorderTintColor);
            }
            borderDrawable.borderTint = colorStateList;
            borderDrawable.rebuildShader = true;
            borderDrawable.invalidateSelf();
            this.borderDrawable = borderDrawable;
            // The border comes first so the shape paints on top of it.
            Drawable[] layers = new Drawable[]{this.borderDrawable, this.shapeDrawable};
            contentDrawable = new LayerDrawable(layers);
        } else {
            this.borderDrawable = null;
            contentDrawable = this.shapeDrawable;
        }
        // With a null mask, the ripple is bounded by the content layers.
        ColorStateList rippleColor2 = ColorUtils.toRippleColor(rippleColor);
        RippleDrawable rippleDrawable2 = new RippleDrawable(rippleColor2, contentDrawable, null);
        this.rippleDrawable = rippleDrawable2;
        this.contentBackground = rippleDrawable2;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void refreshPadding() {
        this.updatePadding();
    }

    @Override
    public final void onStateChange(int[] drawableState) {
    }

    @Override
    public final void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // An animator put on the view by other code is left untouched.
        if (this.view.getStateListAnimator() == this.stateListAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator plays the first state set that matches, so pressed must come
            // before focused, hovered and enabled.
            stateListAnimator.addState(FabImpl.PRESSED_STATE, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabImpl.FOCUSED_STATE, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_STATE, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.ENABLED_STATE, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // The default state sets elevation at once, then animates translationZ back to 0 over
            // 100 ms, one after the other.
            AnimatorSet defaultAnimatorSet = new AnimatorSet();
            ArrayList<Animator> defaultAnimators = new ArrayList<>();
            defaultAnimators.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
            defaultAnimators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0F).setDuration(100L));
            defaultAnimatorSet.playSequentially(defaultAnimators.toArray(new Animator[0]));
            defaultAnimatorSet.setInterpolator(FabImpl.interpolator);
            stateListAnimator.addState(FabImpl.DEFAULT_STATE, defaultAnimatorSet);
            // The empty state set drops both elevation and translationZ to 0.
            stateListAnimator.addState(FabImpl.EMPTY_STATE, this.createElevationAnimator(0.0F, 0.0F));
            this.stateListAnimator = stateListAnimator;
            this.view.setStateListAnimator(this.stateListAnimator);
        }

        if (this.needsPaddingUpdate()) {
            this.updatePadding();
        }

    }

    @Override
    public final void setRippleColor(ColorStateList rippleColor) {
        // Falls back to the base class whenever rippleDrawable is not a RippleDrawable.
        if (this.rippleDrawable instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) this.rippleDrawable;
            ColorStateList rippleColor2 = ColorUtils.toRippleColor(rippleColor);
            rippleDrawable.setColor(rippleColor2);
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override
    public final boolean needsPaddingUpdate() {
        // Mirrors the first two branches of getPadding, so the two must change together.
        return ((FloatingActionButton) this.fab.host).b0 || this.compatPadding && this.view.getSizeDimension() < this.minSize;
    }

    @Override
    public final void onCompatShadowChangedLater() {
    }

    /**
     * Both animators start together: elevation jumps at once (0 ms) while translationZ eases over
     * 100 ms with the shared interpolator.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L);
        ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, translationZ).setDuration(100L);
        animatorSet.play(elevationAnimator).with(translationZAnimator);
        animatorSet.setInterpolator(interpolator);
        return animatorSet;
    }

    public RippleFabDelegate(FloatingActionButton view, AssetRequest fab) {
        super(view, fab);
    }
}
