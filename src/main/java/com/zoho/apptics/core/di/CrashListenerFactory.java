/*
 * Builds the single CrashListener behind AppticsCoreGraph.getCrashListener from the engagement
 * manager, the lifecycle dispatcher and the debug view. Requesting the dispatcher builds the sync
 * manager and all its managers, so the first crash-listener request can create nearly the whole
 * graph and needs appContext set.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.CrashListener;
import com.zoho.apptics.core.DebugView;
import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CrashListenerFactory extends Lambda implements Function0 {
    public static final CrashListenerFactory INSTANCE = new CrashListenerFactory();

    public CrashListenerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        EngagementManager engagementManager = (EngagementManager) AppticsCoreGraph.appticsEngagementManager$.getValue();
        LifeCycleDispatcher lifeCycleDispatcher = (LifeCycleDispatcher) AppticsCoreGraph.appticsLifeCycleDispatcher$.getValue();
        DebugView debugView = (DebugView) AppticsCoreGraph.debugView$.getValue();
        return new CrashListener(engagementManager, lifeCycleDispatcher, debugView);
    }
}
