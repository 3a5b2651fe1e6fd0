package com.calvodex.sdp.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts only to vertical nested scrolls and leaves horizontal ones alone.
 */
public final class FabScrollAwareBehavior extends FloatingActionButton.Behavior {

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, View view2, int axes, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(view, "directTargetChild");
        Intrinsics.checkNotNullParameter(view2, "target");
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL. The check is equality, so a scroll reporting both
        // axes (3) is refused too and never reaches onNestedScroll.
        return axes == 2;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] iArr) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(view, "target");
        Intrinsics.checkNotNullParameter(iArr, "consumed");
        super.onNestedScroll(coordinatorLayout, floatingActionButton, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, iArr);
        // dyConsumed is the consumed vertical distance. Positive means content scrolled toward the end,
        // negative toward the start, and zero does nothing. Visibility 0 is View.VISIBLE, and
        // checking it keeps each call from repeating on every scroll step.
        if (dyConsumed > 0 && floatingActionButton.getVisibility() == 0) {
            floatingActionButton.hide(new KeepInvisible());
        } else if (dyConsumed < 0 && floatingActionButton.getVisibility() != 0) {
            floatingActionButton.show();
        }
    }

    /**
     * Leaves a hidden button INVISIBLE rather than GONE, so the coordinator keeps sending it the
     * scrolls that show it again.
     */
    static final class KeepInvisible extends FloatingActionButton.OnVisibilityChangedListener {
        @Override
        public void onHidden(FloatingActionButton fab) {
            fab.setVisibility(View.INVISIBLE);
        }
    }
}
