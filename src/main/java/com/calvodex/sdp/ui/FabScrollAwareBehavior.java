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
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, View view2, int i10, int i11) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(view, "directTargetChild");
        Intrinsics.checkNotNullParameter(view2, "target");
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL. The check is equality, so a scroll reporting both
        // axes (3) is refused too and never reaches onNestedScroll.
        return i10 == 2;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, int i10, int i11, int i12, int i13, int i14, int[] iArr) {
        FloatingActionButton floatingActionButton2 = floatingActionButton;
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(view, "target");
        Intrinsics.checkNotNullParameter(iArr, "consumed");
        super.onNestedScroll(coordinatorLayout, floatingActionButton2, view, i10, i11, i12, i13, i14, iArr);
        // i11 is the consumed vertical distance. Positive means content scrolled toward the end,
        // negative toward the start, and zero does nothing. Visibility 0 is View.VISIBLE, and
        // checking it keeps each call from repeating on every scroll step.
        if (i11 > 0 && floatingActionButton2.getVisibility() == 0) {
            floatingActionButton2.hide(new KeepInvisible());
        } else if (i11 < 0 && floatingActionButton2.getVisibility() != 0) {
            floatingActionButton2.show();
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
