/*
 * Builds the single FreshTokenGenerator that JwtManagerFactory reads, from the app context,
 * feature flags, the network and core preferences. It does not touch the database, the reset
 * manager or any manager, so it can be built with only appContext set and never depends back on
 * the JWT manager that uses it.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.featureFlags.FeatureFlags;
import com.zoho.apptics.core.jwt.FreshTokenGenerator;
import com.zoho.apptics.core.network.AppticsNetwork;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TokenGeneratorFactory extends Lambda implements Function0 {
    public static final TokenGeneratorFactory INSTANCE = new TokenGeneratorFactory();

    public TokenGeneratorFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        FeatureFlags featureFlags = (FeatureFlags) AppticsCoreGraph.featureFlag$.getValue();
        AppticsNetwork network = (AppticsNetwork) AppticsCoreGraph.appticsNetwork$.getValue();
        SharedPreferences preferences = AppticsCoreGraph.getPreferences();
        return new FreshTokenGenerator(context, featureFlags, network, preferences);
    }
}
