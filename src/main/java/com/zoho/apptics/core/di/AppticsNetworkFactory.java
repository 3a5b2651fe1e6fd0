/*
 * Builds the single AppticsNetworkImpl used by the device manager, user manager, auth protocol,
 * token generator and token refresher. The constructor takes no arguments, but getAppContext is
 * still called, so the network cannot be created while appContext is unset.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.network.AppticsNetworkImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsNetworkFactory extends Lambda implements Function0 {
    public static final AppticsNetworkFactory INSTANCE = new AppticsNetworkFactory();

    public AppticsNetworkFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        AppticsCoreGraph.getAppContext();
        return new AppticsNetworkImpl();
    }
}
