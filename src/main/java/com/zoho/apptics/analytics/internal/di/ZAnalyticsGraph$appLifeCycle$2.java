/*
 * Builds the app lifecycle handler when ZAnalyticsGraph.appLifeCycle is first read. It hands the
 * handler the graph's shared SessionTracker and ScreenTracker, creating either one first if it
 * does not exist yet.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle;
import com.zoho.apptics.analytics.internal.screen.ScreenTracker;
import com.zoho.apptics.analytics.internal.session.SessionTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$appLifeCycle$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$appLifeCycle$2 INSTANCE;

    public ZAnalyticsGraph$appLifeCycle$2() {
        super(0);
    }

    @Override
    public final AppticsAppLifeCycle invoke() {
        ZAnalyticsGraph.INSTANCE.getClass();
        // Resolved through the graph's lazies rather than constructed here, so the handler shares
        // its trackers with every other consumer.
        SessionTracker sessionTracker2 = (SessionTracker) ZAnalyticsGraph.sessionTracker.getValue();
        ScreenTracker screenTracker2 = ZAnalyticsGraph.getScreenTracker();
        return new AppticsAppLifeCycle(sessionTracker2, screenTracker2);
    }

    static {
        ZAnalyticsGraph$appLifeCycle$2 lambda = new ZAnalyticsGraph$appLifeCycle$2();
        INSTANCE = lambda;
    }
}
