/*
 * Builds the EventTracker when ZAnalyticsGraph.eventTracker is first read. It passes in the
 * graph's shared ScreenTracker, creating that tracker on demand.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.event.EventTracker;
import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$eventTracker$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$eventTracker$2 INSTANCE;

    public ZAnalyticsGraph$eventTracker$2() {
        super(0);
    }

    @Override
    public final EventTracker invoke() {
        ZAnalyticsGraph.INSTANCE.getClass();
        // Using the shared tracker lets events read the same screen state that the lifecycle
        // handlers update.
        ScreenTracker screenTracker2 = ZAnalyticsGraph.getScreenTracker();
        return new EventTracker(screenTracker2);
    }

    static {
        ZAnalyticsGraph$eventTracker$2 lambda = new ZAnalyticsGraph$eventTracker$2();
        INSTANCE = lambda;
    }
}
