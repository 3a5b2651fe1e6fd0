/*
 * Creates a ScreenTracker with no dependencies when ZAnalyticsGraph.screenTracker is first read.
 * The result is shared across the graph.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$screenTracker$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$screenTracker$2 INSTANCE;

    public ZAnalyticsGraph$screenTracker$2() {
        super(0);
    }

    @Override
    public final ScreenTracker invoke() {
        // Needs nothing from the graph, so it can be built before any other tracker.
        return new ScreenTracker();
    }

    static {
        ZAnalyticsGraph$screenTracker$2 lambda = new ZAnalyticsGraph$screenTracker$2();
        INSTANCE = lambda;
    }
}
