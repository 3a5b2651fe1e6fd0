/*
 * Builds the single AppticsModuleUpdatesImpl behind AppticsCoreGraph.getAppticsModuleUpdates from
 * the context, core preferences, device manager, auth protocol, user manager and the shared
 * screen-recording event bus. The lifecycle dispatcher and sync manager factories read the same
 * lazy, so both hold this one instance.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsModuleUpdatesFactory extends Lambda implements Function0 {
    public static final AppticsModuleUpdatesFactory INSTANCE = new AppticsModuleUpdatesFactory();

    public AppticsModuleUpdatesFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        // The bus is a plain static field, created when AppticsCoreGraph is initialized, so it is
        // read directly rather than through a lazy and is the same object every other reader sees.
        ScreenRecordingEventBus screenRecordingEventBus = AppticsCoreGraph.screenRecordingEventBus;
        return new AppticsModuleUpdatesImpl(context, preferences, deviceManager, authProtocol, userManager, screenRecordingEventBus);
    }
}
