/*
 * Wraps one scrollable child inside a ViewPager2 and decides, for each gesture, whether the pager
 * or the child gets the drag. On each intercepted touch it finds the nearest ViewPager2 ancestor.
 * If the child can scroll along the pager's axis, it blocks ancestors from intercepting at finger
 * down. On move, it keeps or releases that block by the drag's dominant axis and by whether the
 * child can move that way. It steers ancestors only through requestDisallowInterceptTouchEvent.
 */
package com.calvodex.sdp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {

    /**
     * Platform touch slop in pixels; moves whose weighted distance stays within it on both axes
     * change nothing.
     */
    public final int touchSlop;
    /**
     * Finger-down coordinates; move events measure their deltas from these.
     */
    public float downX;
    public float downY;

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        ViewPager2 parentViewPager = getParentViewPager();
        // Without a ViewPager2 ancestor nothing is changed, and the default interception applies.
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot move either way along the pager's axis, the pager is left free
            // to take every gesture.
            if (canScrollInDirection(orientation, -1.0f) || canScrollInDirection(orientation, 1.0f)) {
                if (motionEvent.getAction() == 0) {
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    // Blocks ancestors at once, so the pager cannot take the gesture before the
                    // move events decide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == 2) {
                    float x10 = motionEvent.getX() - this.downX;
                    float y10 = motionEvent.getY() - this.downY;
                    boolean z10 = orientation == 0;
                    float scaledTouchSlop = (float) this.touchSlop;
                    // movement along the pager's axis is halved so the child only keeps clearly cross-axis drags
                    float abs = Math.abs(x10) * (z10 ? 0.5f : 1.0f);
                    float abs2 = Math.abs(y10) * (z10 ? 1.0f : 0.5f);
                    // Example, horizontal pager, slop 8: dx 30 and dy 5 weigh 15 and 5, so
                    // horizontal dominates and the child's ability to scroll decides. dx 20 and dy
                    // 12 weigh 10 and 12, so vertical dominates and ancestors are released.
                    if (abs > scaledTouchSlop || abs2 > scaledTouchSlop) {
                        boolean z11 = true;
                        // True when the dominant axis is perpendicular to the pager's, as with a
                        // vertical drag in a horizontal pager or the reverse; ancestors may then
                        // intercept.
                        if (z10 == (abs2 > abs)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // z11 picks the delta on the pager's axis: x for a horizontal pager, y
                            // for a vertical one.
                            if (!z10) {
                                z11 = false;
                            }
                            if (canScrollInDirection(orientation, z11 ? x10 : y10)) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }
        // Leaves interception to the FrameLayout default, so this view itself does not take over
        // the gesture.
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Walks up parent links until it reaches a ViewPager2 or a parent that is not a View, such as
     * the view root, and returns null in the latter case.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = null;
        if (parent instanceof View) {
            view = (View) parent;
        }
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent parent2 = view.getParent();
            if (parent2 instanceof View) {
                view = (View) parent2;
            } else {
                view = null;
            }
        }
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        return null;
    }

    /**
     * Only the first child is checked; any other children are ignored.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    /**
     * The sign is flipped because content moves opposite to the finger: a positive delta (right or
     * down) asks whether the child can scroll toward its start, direction -1. A zero delta gives
     * direction 0. Orientations other than 0 and 1 throw.
     */
    public final boolean canScrollInDirection(int orientation, float delta) {
        boolean z10 = false;
        int signum = -((int) Math.signum(delta));
        if (orientation == 0) {
            View child = getChild();
            if (child != null) {
                z10 = child.canScrollHorizontally(signum);
            }
            return z10;
        } else if (orientation == 1) {
            View child2 = getChild();
            if (child2 != null) {
                z10 = child2.canScrollVertically(signum);
            }
            return z10;
        } else {
            throw new IllegalArgumentException();
        }
    }
}
