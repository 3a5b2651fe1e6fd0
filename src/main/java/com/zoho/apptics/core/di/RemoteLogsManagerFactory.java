/*
 * Builds the single RemoteLogsManagerImpl behind AppticsCoreGraph.getRemoteLogsManager from the
 * context, core preferences, device manager, user manager, tracking state and auth protocol.
 * SyncManagerFactory reads the same lazy. Unlike most managers here it is not handed the database
 * wrapper, though building its dependencies creates the database anyway.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RemoteLogsManagerFactory extends Lambda implements Function0 {
    public static final RemoteLogsManagerFactory INSTANCE = new RemoteLogsManagerFactory();

    public RemoteLogsManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        // The argument order follows the RemoteLogsManagerImpl constructor, with the auth protocol
        // last.
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        return new RemoteLogsManagerImpl(context, preferences, deviceManager, userManager, deviceTrackingState, authProtocol);
    }
}
