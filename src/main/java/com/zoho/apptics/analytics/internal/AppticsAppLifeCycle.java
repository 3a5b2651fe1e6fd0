/*
 * Maps app lifecycle events to sessions. Ordinal 0 starts a session; ordinal 1 ends the session
 * and then every open screen; other events do nothing.
 */
package com.zoho.apptics.analytics.internal;

import com.zoho.apptics.analytics.internal.screen.ScreenTracker;
import com.zoho.apptics.analytics.internal.session.SessionTracker;
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsAppLifeCycle implements AppLifeCycleListener {
    /**
     * Held for each event, so that a start and an end arriving on different threads never
     * interleave inside this listener.
     */
    public final Object lock;
    public final ScreenTracker screenTracker;
    public final SessionTracker sessionTracker;

    public AppticsAppLifeCycle(SessionTracker sessionTracker, ScreenTracker screenTracker) {
        Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.sessionTracker = sessionTracker;
        this.screenTracker = screenTracker;
        this.lock = new Object();
    }

    @Override
    public final void onAppEvent(AppLifeCycleEvents appLifeCycleEvents) {
        synchronized (this.lock) {
            int ordinal = appLifeCycleEvents.ordinal();
            if (ordinal == 0) {
                this.sessionTracker.startSession();
            } else if (ordinal == 1) {
                // The session is ended before the screens are closed.
                this.sessionTracker.endSession();
                this.screenTracker.endAllScreens();
            }
        }
    }
}
