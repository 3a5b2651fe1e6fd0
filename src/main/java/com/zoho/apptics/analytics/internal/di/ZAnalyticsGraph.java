/*
 * Holds one lazily built instance of each analytics tracker and lifecycle handler. Each is created
 * by its shared factory on the first getValue() and reused after that. Factories resolve their
 * dependencies through these same fields, so reading appLifeCycle first also builds sessionTracker
 * and screenTracker. Kotlin's default lazy mode synchronizes creation across threads.
 */
package com.zoho.apptics.analytics.internal.di;

import kotlin.LazyKt;

import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.Lazy;

public final class ZAnalyticsGraph {
    public static final ZAnalyticsGraph INSTANCE = new ZAnalyticsGraph();
    public static final Lazy sessionTracker = LazyKt.lazy(ZAnalyticsGraph$sessionTracker$2.INSTANCE);
    public static final Lazy screenTracker = LazyKt.lazy(ZAnalyticsGraph$screenTracker$2.INSTANCE);
    public static final Lazy eventTracker = LazyKt.lazy(ZAnalyticsGraph$eventTracker$2.INSTANCE);
    public static final Lazy apiTracker = LazyKt.lazy(ZAnalyticsGraph$apiTracker$2.INSTANCE);
    public static final Lazy appLifeCycle = LazyKt.lazy(ZAnalyticsGraph$appLifeCycle$2.INSTANCE);
    public static final Lazy activityLifeCycle = LazyKt.lazy(ZAnalyticsGraph$activityLifeCycle$2.INSTANCE);

    static {
        LazyKt.lazy(ZAnalyticsGraph$fragmentLifeCycle$2.INSTANCE);
    }

    private ZAnalyticsGraph() {}

    /**
     * Casts because the Lazy fields are untyped; the first call creates the tracker.
     */
    public static ScreenTracker getScreenTracker() {
        return (ScreenTracker) screenTracker.getValue();
    }
}
