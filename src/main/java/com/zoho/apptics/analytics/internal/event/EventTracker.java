/*
 * Keeps the shared ScreenTracker that event recording is built around, and rejects a null tracker
 * at construction.
 */
package com.zoho.apptics.analytics.internal.event;

import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

public final class EventTracker {
    public final ScreenTracker screenTracker;

    public EventTracker(ScreenTracker screenTracker) {
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.screenTracker = screenTracker;
    }
}
