/*
 * Builds the single AppticsUserManagerImpl behind AppticsCoreGraph.getUserManager from the
 * context, network, database, JWT manager and device manager. Because it requests the device
 * manager before constructing, that manager always exists first. The device manager does not ask
 * for the user manager, so the two lazies never wait on each other.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.jwt.AppticsJwtManager;
import com.zoho.apptics.core.network.AppticsNetwork;
import com.zoho.apptics.core.user.AppticsUserManagerImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsUserManagerFactory extends Lambda implements Function0 {
    public static final AppticsUserManagerFactory INSTANCE = new AppticsUserManagerFactory();

    public AppticsUserManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsNetwork network = (AppticsNetwork) AppticsCoreGraph.appticsNetwork$.getValue();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        AppticsJwtManager jwtManager = (AppticsJwtManager) AppticsCoreGraph.jwtManager$.getValue();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        return new AppticsUserManagerImpl(context, network, dbWrapper, jwtManager, deviceManager);
    }
}
