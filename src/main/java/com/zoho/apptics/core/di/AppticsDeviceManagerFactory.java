/*
 * Builds the single AppticsDeviceManagerImpl that AppticsCoreGraph.getDeviceManager returns, and
 * wires it to the network, database, JWT manager, device tracking state, migration and core
 * preferences, all taken from the graph. It does not ask for the user manager, while
 * AppticsUserManagerFactory and AppticsAuthProtocolFactory ask for it, so whichever of those runs
 * first builds the device manager before itself.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.jwt.AppticsJwtManager;
import com.zoho.apptics.core.migration.AppticsMigration;
import com.zoho.apptics.core.network.AppticsNetwork;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsDeviceManagerFactory extends Lambda implements Function0 {
    public static final AppticsDeviceManagerFactory INSTANCE = new AppticsDeviceManagerFactory();

    public AppticsDeviceManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsNetwork network = (AppticsNetwork) AppticsCoreGraph.appticsNetwork$.getValue();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        // Requesting the JWT manager here can also build the token generator, the token refresher
        // and the reset manager if they do not exist yet.
        AppticsJwtManager jwtManager = (AppticsJwtManager) AppticsCoreGraph.jwtManager$.getValue();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        AppticsMigration migration = (AppticsMigration) AppticsCoreGraph.appticsMigration$.getValue();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        return new AppticsDeviceManagerImpl(context, network, dbWrapper, jwtManager, deviceTrackingState, migration, preferences);
    }
}
