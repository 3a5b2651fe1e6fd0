/*
 * Builds the single AppticsDeviceTrackingStateImpl behind AppticsCoreGraph.getDeviceTrackingState
 * from the app context, the core preferences and the database wrapper. Most manager factories and
 * the sync manager request it, so they all share this one tracking-state object. The first request
 * also builds the database and its key if they are missing.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsDeviceTrackingStateFactory extends Lambda implements Function0 {
    public static final AppticsDeviceTrackingStateFactory INSTANCE = new AppticsDeviceTrackingStateFactory();

    public AppticsDeviceTrackingStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        return new AppticsDeviceTrackingStateImpl(context, preferences, dbWrapper);
    }
}
