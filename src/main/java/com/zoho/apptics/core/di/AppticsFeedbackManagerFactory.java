/*
 * Builds the single FeedbackManagerImpl that AppticsCoreGraph.getZAFeedbackManager returns, typed
 * there as IZAFeedbackManager. It takes the context, database, device manager, tracking state,
 * auth protocol and user manager from the graph. Its constructor order differs from the engagement
 * and exception factories: the auth protocol comes after the tracking state.
 */
package com.zoho.apptics.core.di;

import android.content.Context;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.feedback.FeedbackManagerImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppticsFeedbackManagerFactory extends Lambda implements Function0 {
    public static final AppticsFeedbackManagerFactory INSTANCE = new AppticsFeedbackManagerFactory();

    public AppticsFeedbackManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AppticsCoreGraph.instance.getClass();
        Context context = AppticsCoreGraph.getAppContext();
        AppticsDBWrapper dbWrapper = AppticsCoreGraph.getAppticsDB();
        AppticsDeviceManager deviceManager = AppticsCoreGraph.getDeviceManager();
        AppticsDeviceTrackingStateImpl deviceTrackingState = AppticsCoreGraph.getDeviceTrackingState();
        AppticsUserManager userManager = AppticsCoreGraph.getUserManager();
        AppticsAuthProtocol authProtocol = AppticsCoreGraph.getAuthProtocol();
        // The argument order must match the FeedbackManagerImpl constructor, where the auth
        // protocol and user manager are the fifth and sixth arguments.
        return new FeedbackManagerImpl(context, dbWrapper, deviceManager, deviceTrackingState, authProtocol, userManager);
    }
}
