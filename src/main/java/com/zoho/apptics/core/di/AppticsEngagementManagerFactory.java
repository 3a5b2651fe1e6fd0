/*
 * Builds the single AppticsEngagementManagerImpl that AppticsCoreGraph.getAppticsEngagementManager
 * returns. invoke gathers the context, database, auth protocol, device and user managers, tracking
 * state and core preferences from the graph and passes them to the constructor in that order. The
 * lifecycle dispatcher, crash listener and sync manager factories read the same lazy, so they
 * share this instance.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsEngagementManagerFactory extends Lambda implements Function0 {
    public static final AppticsEngagementManagerFactory INSTANCE = new AppticsEngagementManagerFactory();

    public AppticsEngagementManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        // The auth protocol is requested before the device and user managers, but building it
        // already creates both, so the two getters after it only return cached instances.
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        return new AppticsEngagementManagerImpl(context, dbWrapper, authProtocol, deviceManager, userManager, deviceTrackingState, preferences);
    }
}
