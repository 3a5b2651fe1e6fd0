/*
 * Builds the one AppticsAuthProtocolImpl that AppticsCoreGraph.getAuthProtocol returns, called
 * once by the appticsAuthProtocol$ lazy. It combines the network, JWT manager, device manager,
 * user manager and reset manager taken from the graph. Reading a lazy field directly and calling a
 * typed getter both return the same cached instance.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.ResetApptics;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.jwt.AppticsJwtManager;
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl;
import com.zoho.apptics.core.network.AppticsNetwork;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsAuthProtocolFactory extends Lambda implements Function0 {
    public static final AppticsAuthProtocolFactory INSTANCE = new AppticsAuthProtocolFactory();

    public AppticsAuthProtocolFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        // Network, JWT manager and reset manager have no typed getter in the graph, so their lazy
        // fields are read and cast here.
        AppticsNetwork network = (AppticsNetwork) AppticsCoreGraph.appticsNetwork$.getValue();
        AppticsJwtManager jwtManager = (AppticsJwtManager) AppticsCoreGraph.jwtManager$.getValue();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        ResetApptics resetManager = (ResetApptics) AppticsCoreGraph.resetManager$.getValue();
        return new AppticsAuthProtocolImpl(network, jwtManager, deviceManager, userManager, resetManager);
    }
}
