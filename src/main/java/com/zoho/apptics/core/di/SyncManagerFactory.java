/*
 * Builds the single SyncManagerImpl behind AppticsCoreGraph.getSyncManager from the core
 * preferences, the device tracking state and five managers: exceptions, engagement, remote logs,
 * module updates and push notifications. Each manager comes from its own lazy, so the sync manager
 * holds the same instances that the typed getters return to the rest of the code. No context is
 * requested here directly, but every manager it pulls needs one, so appContext must be set first.
 */
package com.zoho.apptics.core.di;

import android.content.SharedPreferences;

import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.exceptions.ExceptionManager;
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates;
import com.zoho.apptics.core.remotelogging.RemoteLogsManager;
import com.zoho.apptics.core.sync.SyncManagerImpl;
import com.zoho.apptics.pns.ZANotificationIdReceiver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SyncManagerFactory extends Lambda implements Function0 {
    public static final SyncManagerFactory INSTANCE = new SyncManagerFactory();

    public SyncManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        ExceptionManager exceptionManager = (ExceptionManager) AppticsCoreGraph.appticsExceptionManager$.getValue();
        EngagementManager engagementManager = (EngagementManager) AppticsCoreGraph.appticsEngagementManager$.getValue();
        RemoteLogsManager remoteLogsManager = (RemoteLogsManager) AppticsCoreGraph.remoteLogsManager$.getValue();
        AppticsModuleUpdates moduleUpdates = (AppticsModuleUpdates) AppticsCoreGraph.appticsModuleUpdates$.getValue();
        // The push manager is passed as ZANotificationIdReceiver, the same type that
        // getAppticsPushManager exposes.
        ZANotificationIdReceiver notificationIdReceiver = (ZANotificationIdReceiver) AppticsCoreGraph.appticsPushManager$.getValue();
        return new SyncManagerImpl(preferences, deviceTrackingState, exceptionManager, engagementManager, remoteLogsManager, moduleUpdates, notificationIdReceiver);
    }
}
