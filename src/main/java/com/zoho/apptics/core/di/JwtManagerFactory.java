/*
 * Builds the single AppticsJwtManagerImpl from the database wrapper, the fresh-token generator and
 * the token refresher, each taken from the graph. The device manager, user manager and auth
 * protocol factories read this lazy, so the first of them to run also builds the generator, the
 * refresher and, through the refresher, the reset manager.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl;
import com.zoho.apptics.core.jwt.FreshTokenGenerator;
import com.zoho.apptics.core.jwt.TokenRefresher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class JwtManagerFactory extends Lambda implements Function0 {
    public static final JwtManagerFactory INSTANCE = new JwtManagerFactory();

    public JwtManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        FreshTokenGenerator tokenGenerator = (FreshTokenGenerator) AppticsCoreGraph.tokenGenerator$.getValue();
        TokenRefresher tokenRefresher = (TokenRefresher) AppticsCoreGraph.tokenRefresher$.getValue();
        return new AppticsJwtManagerImpl(dbWrapper, tokenGenerator, tokenRefresher);
    }
}
