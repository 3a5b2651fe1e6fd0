/*
 * Builds the single ExceptionManagerImpl behind AppticsCoreGraph.getAppticsExceptionManager from
 * the same seven collaborators as the engagement manager, passed in the same order: context,
 * database, auth protocol, device manager, user manager, tracking state and core preferences.
 * SyncManagerFactory reads this lazy too, so the sync manager and direct callers share one
 * instance.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsExceptionManagerFactory extends Lambda implements Function0 {
    public static final AppticsExceptionManagerFactory INSTANCE = new AppticsExceptionManagerFactory();

    public AppticsExceptionManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        // getAppContext throws when appContext was never set, so the exception manager cannot be
        // built before the graph has a context.
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        return new ExceptionManagerImpl(context, dbWrapper, authProtocol, deviceManager, userManager, deviceTrackingState, preferences);
    }
}
