/*
 * Builds the single LifeCycleDispatcher behind AppticsCoreGraph.getAppticsLifeCycleDispatcher from
 * the app context, the engagement manager, module updates, the sync manager and the debug view.
 * Requesting the sync manager here builds every manager the sync manager needs, so the first
 * dispatcher request can create most of the graph.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.DebugView;
import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates;
import com.zoho.apptics.core.sync.SyncManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsLifeCycleDispatcherFactory extends Lambda implements Function0 {
    public static final AppticsLifeCycleDispatcherFactory INSTANCE = new AppticsLifeCycleDispatcherFactory();

    public AppticsLifeCycleDispatcherFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        EngagementManager engagementManager = (EngagementManager) AppticsCoreGraph.appticsEngagementManager$.getValue();
        AppticsModuleUpdates moduleUpdates = (AppticsModuleUpdates) AppticsCoreGraph.appticsModuleUpdates$.getValue();
        // SyncManagerFactory does not read the dispatcher lazy, so building the sync manager here
        // never waits on the dispatcher being built.
        SyncManager syncManager = (SyncManager) AppticsCoreGraph.syncManager$.getValue();
        DebugView debugView = (DebugView) AppticsCoreGraph.debugView$.getValue();
        return new LifeCycleDispatcher(context, engagementManager, moduleUpdates, syncManager, debugView);
    }
}
