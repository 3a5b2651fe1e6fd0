/*
 * Tracks a pending Runnable against the activity's decor-view draws: execute stores the Runnable
 * and asks for a frame, and onDraw runs it on the next draw. Once the c.q_2 reporter shows its
 * flag set, or the deadline passes with nothing pending, the reporter posts itself so run removes
 * it as a draw listener.
 */
package app.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.richtext.editor.DeferredTask;

import java.util.concurrent.Executor;

public final class FullyDrawnReporter implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final h.h_2 activity;
    /**
     * Fixed once at construction, ten seconds (10000 ms) of uptime after the reporter is created.
     */
    public final long deadlineMillis = SystemClock.uptimeMillis() + 10000;
    public boolean invalidated;
    public Runnable pendingRunnable;

    public FullyDrawnReporter(h.h_2 activity) {
        this.activity = activity;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.pendingRunnable = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // While not invalidated, the request waits for the next animation frame through
        // DeferredTask; otherwise invalidate may only be called on the main thread, so other
        // threads use postInvalidate.
        if (!this.invalidated) {
            decorView.postOnAnimation(new DeferredTask(this, 4));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            decorView.invalidate();
        } else {
            decorView.postInvalidate();
        }
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            this.pendingRunnable = null;
            c.q_2 reporter = (c.q_2) this.activity.U.getValue();
            boolean reported;
            // The flag is read under the reporter's lock on reporter.a, so the value seen matches
            // whatever thread last wrote it under that lock.
            synchronized (reporter.a) {
                reported = reporter.b;
            }
            if (reported) {
                this.invalidated = false;
                // ViewTreeObserver rejects removing a draw listener while onDraw is being
                // dispatched, so the removal is posted and done later in run.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.invalidated = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
