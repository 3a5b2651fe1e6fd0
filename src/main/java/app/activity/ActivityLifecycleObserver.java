/*
 * Reacts to lifecycle events in one of three ways chosen by mode, and casts owner to a different
 * type in each branch. Mode 0 treats owner as h.h_2 and cancels pending input on stop. Mode 1
 * treats owner as h.h_2 and detaches references and the fully-drawn reporter on destroy. Every
 * other mode treats owner as n1.a_2 and sets its h field on start and clears it on stop. Each
 * branch ignores events it does not check.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.A_2;

public final class ActivityLifecycleObserver implements androidx.lifecycle.y_2 {
    public final Object owner;
    public final int mode;

    @Override
    public final void e(A_2 source, androidx.lifecycle.p_2 event) {
        // Mode 0 casts owner only inside its ON_STOP branch, but mode 1 and the default branch
        // cast on every event, so an owner of the wrong type fails with ClassCastException on any
        // event there.
        switch (this.mode) {
            case 0:
                if (event == androidx.lifecycle.p_2.ON_STOP) {
                    Window window = ((h.h_2) this.owner).getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating the decor view, so a
                        // window that never built its views is left alone.
                        View viewPeekDecorView = window.peekDecorView();
                        if (viewPeekDecorView != null) {
                            viewPeekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                h.h_2 activity = (h.h_2) this.owner;
                if (event == androidx.lifecycle.p_2.ON_DESTROY) {
                    activity.P.b = null;
                    // Skipped during a configuration change, so D().a() runs only on a destroy
                    // that is not a configuration change.
                    if (!activity.isChangingConfigurations()) {
                        activity.D().a();
                    }
                    FullyDrawnReporter fullyDrawnReporter = activity.T;
                    // Both the posted removal Runnable and the draw listener are detached, so
                    // neither can fire against the destroyed activity's decor view.
                    Activity reporterActivity = fullyDrawnReporter.activity;
                    reporterActivity.getWindow().getDecorView().removeCallbacks(fullyDrawnReporter);
                    reporterActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(fullyDrawnReporter);
                    return;
                }
                return;
            default:
                n1.a_2 stateOwner = (n1.a_2) this.owner;
                if (event == androidx.lifecycle.p_2.ON_START) {
                    stateOwner.h = true;
                    return;
                } else {
                    if (event == androidx.lifecycle.p_2.ON_STOP) {
                        stateOwner.h = false;
                        return;
                    }
                    return;
                }
        }
    }

    public ActivityLifecycleObserver(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
