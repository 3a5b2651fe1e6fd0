/*
 * Builds the activity lifecycle handler when ZAnalyticsGraph.activityLifeCycle is first read. The
 * handler is wired to the graph's shared ScreenTracker, the same one used by events and fragments.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle;
import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$activityLifeCycle$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$activityLifeCycle$2 INSTANCE;

    public ZAnalyticsGraph$activityLifeCycle$2() {
        super(0);
    }

    @Override
    public final AppticsActivityLifeCycle invoke() {
        // Reading INSTANCE makes sure ZAnalyticsGraph's static fields exist before its lazies are
        // used.
        ZAnalyticsGraph.INSTANCE.getClass();
        ScreenTracker screenTracker2 = ZAnalyticsGraph.getScreenTracker();
        return new AppticsActivityLifeCycle(screenTracker2);
    }

    static {
        // One stateless instance is shared, since the factory keeps no data of its own.
        ZAnalyticsGraph$activityLifeCycle$2 lambda = new ZAnalyticsGraph$activityLifeCycle$2();
        INSTANCE = lambda;
    }
}
