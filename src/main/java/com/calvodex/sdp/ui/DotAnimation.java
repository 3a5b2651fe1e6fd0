/*
 * Hosts a MotionLayout dot animation inside a FrameLayout and rewinds it whenever the view becomes
 * visible or gone. The constructor inflates the layout into this view, finds the MotionLayout and
 * gives it a transition listener. onVisibilityChanged then snaps the transition back to its start
 * with a 1 ms duration and, only when the view becomes visible, posts a runnable 5 ms later.
 */
package com.calvodex.sdp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DotAnimation extends FrameLayout {

    /**
     * Found once in the constructor; each later access throws if that lookup failed.
     */
    public final MotionLayout dotMotionLayout;

    /**
     * Records the last value passed to onVisibilityChanged: 0 visible, 4 invisible, 8 gone.
     */
    public int lastVisibility;

    public DotAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");

        // Inflates with this view as the parent and attaches the result, so the MotionLayout is
        // found among this view's descendants.
        View.inflate(getContext(), 2131493026, this);
        this.dotMotionLayout = (MotionLayout) findViewById(2131297200);
        MotionLayout motionLayout = dotMotionLayout;
        if (motionLayout != null) {
            motionLayout.setTransitionListener(new DotAnimationRunnable(this, 20));
        } else {
            // Thrown when the layout has no MotionLayout with that id, so construction fails at
            // once.
            Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
            throw null;
        }
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        Intrinsics.checkNotNullParameter(view, "changedView");
        super.onVisibilityChanged(view, visibility);
        this.lastVisibility = visibility;
        // 0 is View.VISIBLE. The rewind runs first, and the runnable is posted on the MotionLayout
        // 5 ms later, after the 1 ms rewind duration has elapsed.
        if (visibility == 0) {
            MotionLayout motionLayout = this.dotMotionLayout;
            if (motionLayout != null) {
                // The duration is set to 1 ms before transitionToStart is called.
                motionLayout.setTransitionDuration(1);
                MotionLayout motionLayout2 = this.dotMotionLayout;
                if (motionLayout2 != null) {
                    motionLayout2.transitionToStart();
                    View view2 = this.dotMotionLayout;
                    if (view2 != null) {
                        view2.postDelayed(new DotAnimationRunnable(this, 13), (long) 5);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
                throw null;
            }
        } else if (visibility == 8) {
            MotionLayout motionLayout3 = this.dotMotionLayout;
            if (motionLayout3 != null) {
                motionLayout3.setTransitionDuration(1);
                MotionLayout motionLayout4 = this.dotMotionLayout;
                if (motionLayout4 != null) {
                    motionLayout4.transitionToStart();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dotMotionLayout");
                throw null;
            }
        }
    }
}
