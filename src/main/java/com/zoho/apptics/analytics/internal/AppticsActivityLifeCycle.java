/*
 * Turns activity lifecycle events into screen records. Ordinal 0 opens a screen in the shared
 * ScreenTracker, keyed by the activity's canonical class name, and makes it the current screen.
 * Ordinal 1 ends the screen under that name, and any other event is ignored.
 */
package com.zoho.apptics.analytics.internal;

import android.app.Activity;

import com.zoho.apptics.analytics.AppticsAnalytics;
import com.zoho.apptics.analytics.internal.screen.ScreenTracker;
import com.zoho.apptics.core.UtilsKt;
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents;
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class AppticsActivityLifeCycle implements ActivityLifeCycleListener {
    public final ScreenTracker screenTracker;

    public AppticsActivityLifeCycle(ScreenTracker screenTracker) {
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.screenTracker = screenTracker;
    }

    @Override
    public final void onActivityEvent(ActivityLifeCycleEvents activityLifeCycleEvents, Activity activity) {
        String canonicalName;
        Intrinsics.checkNotNullParameter(activity, "activity");
        int ordinal = activityLifeCycleEvents.ordinal();
        ScreenTracker screenTracker = this.screenTracker;
        // Activities without a canonical name, such as anonymous or local classes, are skipped on
        // both paths because getCanonicalName returns null for them.
        if (ordinal == 0) {
            canonicalName = activity.getClass().getCanonicalName();
            if (canonicalName != null) {
                screenTracker.getClass();
                AppticsAnalytics.INSTANCE.getClass();
                Lazy utilsLazy = UtilsKt.utilsLazy;
                // The screen's start time is taken when the start event arrives.
                long currentTimeMillis = System.currentTimeMillis();
                screenTracker.screens.put(canonicalName, ScreenTracker.createScreen(canonicalName, currentTimeMillis));
                screenTracker.currentScreen = canonicalName;
            }
            return;
        } else if (ordinal != 1) {
            return;
        } else {
            canonicalName = activity.getClass().getCanonicalName();
            if (canonicalName == null) {
                return;
            }
        }
        // Reached only for ordinal 1 with a non-null name.
        screenTracker.endActivityScreen(canonicalName);
    }
}
