package com.calvodex.sdp.ui;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The loop of the loading dots. Kind 13 is the runnable that starts a run once the dots are
 * visible again; kind 20 is the motion layout's listener, which plays the run back and forth for
 * as long as the dots stay visible.
 */
public final class DotAnimationRunnable implements Runnable, MotionLayout.TransitionListener {
    /** Length of one run of the dots, in milliseconds. */
    public static final int RUN_DURATION = 600;

    public final DotAnimation view;
    public final int kind;

    public DotAnimationRunnable(DotAnimation view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MotionLayout motionLayout = this.view.dotMotionLayout;
        motionLayout.setTransitionDuration(RUN_DURATION);
        motionLayout.transitionToEnd();
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        if (this.view.lastVisibility != 0) {
            return;
        }
        if (currentId == motionLayout.getEndState()) {
            motionLayout.transitionToStart();
        } else {
            motionLayout.transitionToEnd();
        }
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
