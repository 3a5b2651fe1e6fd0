/*
 * Builds the single ANRManagerImpl held by AppticsCoreGraph.appticsANRManager$, and runs only on
 * the first getValue of that lazy. invoke takes each collaborator from the graph's getters, so any
 * that does not exist yet is first built by its own factory, and all of them are shared with the
 * other managers.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.exceptions.ANRManagerImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsANRManagerFactory extends Lambda implements Function0 {
    public static final AppticsANRManagerFactory INSTANCE = new AppticsANRManagerFactory();

    public AppticsANRManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        // getAppContext throws when appContext was never set, so the ANR manager cannot be built
        // before the graph has a context.
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        return new ANRManagerImpl(context, dbWrapper , deviceManager, deviceTrackingState, authProtocol, userManager);
    }
}
