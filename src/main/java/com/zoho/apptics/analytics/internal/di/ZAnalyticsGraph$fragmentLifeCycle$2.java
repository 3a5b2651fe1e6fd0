/*
 * Builds the fragment lifecycle handler around the graph's shared ScreenTracker. It runs only when
 * the lazy wrapping it is read.
 */
package com.zoho.apptics.analytics.internal.di;

import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle;
import com.zoho.apptics.analytics.internal.screen.ScreenTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$fragmentLifeCycle$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$fragmentLifeCycle$2 INSTANCE;

    public ZAnalyticsGraph$fragmentLifeCycle$2() {
        super(0);
    }

    @Override
    public final AppticsFragmentLifeCycle invoke() {
        ZAnalyticsGraph.INSTANCE.getClass();
        // This is the same ScreenTracker instance the activity lifecycle and event tracker
        // receive.
        ScreenTracker screenTracker2 = ZAnalyticsGraph.getScreenTracker();
        return new AppticsFragmentLifeCycle(screenTracker2);
    }

    static {
        ZAnalyticsGraph$fragmentLifeCycle$2 lambda = new ZAnalyticsGraph$fragmentLifeCycle$2();
        INSTANCE = lambda;
    }
}
