/*
 * Builds the single ResetAppticsImpl from the app context, core preferences and database wrapper.
 * The token refresher and auth protocol factories read this lazy, and it needs neither of them, so
 * requesting it from inside the refresher's factory cannot loop back.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.ResetAppticsImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResetManagerFactory extends Lambda implements Function0 {
    public static final ResetManagerFactory INSTANCE = new ResetManagerFactory();

    public ResetManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        return new ResetAppticsImpl(context, preferences, dbWrapper);
    }
}
