/*
 * Builds the single TokenRefresher that JwtManagerFactory reads, from the context, database
 * wrapper, feature flags, network, core preferences and reset manager. The reset manager needs
 * only the context, preferences and database, none of which reach the JWT manager, so the
 * refresher and JWT lazies never wait on each other. The first refresher request therefore also
 * creates the database key, the database and the reset manager if they are missing.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.ResetApptics;
import com.zoho.apptics.core.featureFlags.FeatureFlags;
import com.zoho.apptics.core.jwt.TokenRefresher;
import com.zoho.apptics.core.network.AppticsNetwork;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TokenRefresherFactory extends Lambda implements Function0 {
    public static final TokenRefresherFactory INSTANCE = new TokenRefresherFactory();

    public TokenRefresherFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        FeatureFlags featureFlags = (FeatureFlags) AppticsCoreGraph.featureFlag$.getValue();
        AppticsNetwork network = (AppticsNetwork) AppticsCoreGraph.appticsNetwork$.getValue();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        ResetApptics resetManager = (ResetApptics) AppticsCoreGraph.resetManager$.getValue();
        return new TokenRefresher(context, dbWrapper, featureFlags, network, preferences, resetManager);
    }
}
