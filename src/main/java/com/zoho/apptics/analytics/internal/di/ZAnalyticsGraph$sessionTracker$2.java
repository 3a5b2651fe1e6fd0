/*
 * Builds the SessionTracker when ZAnalyticsGraph.sessionTracker is first read. It backs the
 * tracker with the analytics module's SharedPreferences.
 */
package com.zoho.apptics.analytics.internal.di;

import android.content.SharedPreferences;

import com.zoho.apptics.analytics.AnalyticsModuleImpl;
import com.zoho.apptics.analytics.internal.session.SessionTracker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZAnalyticsGraph$sessionTracker$2 extends Lambda implements Function0 {
    public static final com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph$sessionTracker$2 INSTANCE;

    public ZAnalyticsGraph$sessionTracker$2() {
        super(0);
    }

    @Override
    public final SessionTracker invoke() {
        // The preferences are fetched when the lazy is first read, not when the graph class loads.
        SharedPreferences sharedPref = AnalyticsModuleImpl.INSTANCE.getSharedPreferences();
        return new SessionTracker(sharedPref);
    }

    static {
        ZAnalyticsGraph$sessionTracker$2 lambda = new ZAnalyticsGraph$sessionTracker$2();
        INSTANCE = lambda;
    }
}
