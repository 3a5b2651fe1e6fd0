/*
 * Builds the single NotificationServiceManager that AppticsCoreGraph.getAppticsPushManager returns
 * as a ZANotificationIdReceiver. It takes the context, core preferences, database, device manager,
 * tracking state and auth protocol from the graph. SyncManagerFactory reads the same lazy, so the
 * sync manager works with this instance.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.pns.NotificationServiceManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsPushManagerFactory extends Lambda implements Function0 {
    public static final AppticsPushManagerFactory INSTANCE = new AppticsPushManagerFactory();

    public AppticsPushManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        // Getting the auth protocol also builds the user manager, although the push manager is not
        // given one directly.
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        return new NotificationServiceManager(context, preferences, dbWrapper, deviceManager, deviceTrackingState, authProtocol);
    }
}
