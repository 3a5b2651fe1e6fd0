/*
 * Builds the ApiTracker when ZAnalyticsGraph.apiTracker is first read. The tracker is handed the
 * graph's lazily created SessionTracker, so asking for the API tracker first also creates the
 * session tracker.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.api.ApiTracker;
import com.zoho.apptics.analytics.internal.session.SessionTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$apiTracker$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$apiTracker$2 INSTANCE;

    public ZAnalyticsGraph$apiTracker$2() {
        super(0);
    }

    @Override
    public final ApiTracker invoke() {
        ZAnalyticsGraph.INSTANCE.getClass();
        // getValue builds the SessionTracker on first use and returns the same object on later
        // calls.
        SessionTracker sessionTracker2 = (SessionTracker) ZAnalyticsGraph.sessionTracker.getValue();
        return new ApiTracker(sessionTracker2);
    }

    static {
        ZAnalyticsGraph$apiTracker$2 lambda = new ZAnalyticsGraph$apiTracker$2();
        INSTANCE = lambda;
    }
}
