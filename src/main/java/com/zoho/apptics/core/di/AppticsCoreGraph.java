package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.l7;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus;
import com.zoho.apptics.core.user.AppticsUserManager;

import j6.Lazy;

import y6.Intrinsics;

/**
 * Process-wide service graph. Each entry is built by its factory from other entries, so the
 * factories form a dependency chain that must stay free of cycles. Most factories read appContext,
 * so it must be set before their entries are first read.
 */
public final class AppticsCoreGraph {
    /**
     * Must be assigned before first reading any entry whose factory calls getAppContext.
     */
    public static Context appContext;
    public static final AppticsCoreGraph instance = new AppticsCoreGraph();

    private AppticsCoreGraph() {
    }

    public static final Lazy featureFlag$
            = l7.b(FeatureFlagFactory.INSTANCE);

    public static final Lazy appticsMigration$
            = l7.b(AppticsMigrationFactory.INSTANCE);

    public static final Lazy appticsNetwork$
            = l7.b(AppticsNetworkFactory.INSTANCE);

    public static final Lazy dbKey$
            = l7.b(DbKeyFactory.INSTANCE);

    public static final Lazy appticsDB$
            = l7.b(AppticsDBFactory.INSTANCE);

    public static final Lazy debugView$
            = l7.b(DebugViewFactory.INSTANCE);

    public static final Lazy corePreference$
            = l7.b(CorePreferenceFactory.INSTANCE);

    public static final Lazy resetManager$
            = l7.b(ResetManagerFactory.INSTANCE);

    public static final Lazy jwtManager$
            = l7.b(JwtManagerFactory.INSTANCE);

    public static final Lazy appticsDeviceTrackingState$
            = l7.b(AppticsDeviceTrackingStateFactory.INSTANCE);

    public static final Lazy appticsDeviceManager$
            = l7.b(AppticsDeviceManagerFactory.INSTANCE);

    public static final Lazy appticsPushManager$
            = l7.b(AppticsPushManagerFactory.INSTANCE);

    public static final Lazy appticsUserManager$
            = l7.b(AppticsUserManagerFactory.INSTANCE);

    public static final Lazy appticsAuthProtocol$
            = l7.b(AppticsAuthProtocolFactory.INSTANCE);

    public static final Lazy appticsEngagementManager$
            = l7.b(AppticsEngagementManagerFactory.INSTANCE);

    public static final Lazy appticsExceptionManager$
            = l7.b(AppticsExceptionManagerFactory.INSTANCE);

    public static final Lazy appticsANRManager$
            = l7.b(AppticsANRManagerFactory.INSTANCE);

    public static final Lazy appticsFeedbackManager$
            = l7.b(AppticsFeedbackManagerFactory.INSTANCE);

    public static final Lazy remoteLogsManager$
            = l7.b(RemoteLogsManagerFactory.INSTANCE);

    /**
     * Built eagerly when this class is initialized, unlike the entries around it, so every
     * module-updates instance gets this one bus.
     */
    public static final ScreenRecordingEventBus screenRecordingEventBus = new ScreenRecordingEventBus();

    public static final Lazy appticsModuleUpdates$
            = l7.b(AppticsModuleUpdatesFactory.INSTANCE);

    public static final Lazy syncManager$
            = l7.b(SyncManagerFactory.INSTANCE);

    public static final Lazy appticsLifeCycleDispatcher$
            = l7.b(AppticsLifeCycleDispatcherFactory.INSTANCE);

    public static final Lazy tokenGenerator$
            = l7.b(TokenGeneratorFactory.INSTANCE);

    public static final Lazy tokenRefresher$
            = l7.b(TokenRefresherFactory.INSTANCE);

    /**
     * Read once when this class is initialized, so a default handler installed later is not seen
     * here. It is null if no default handler was set at that moment.
     */
    public static final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler
            = Thread.getDefaultUncaughtExceptionHandler();

    public static final Lazy appticsUncaughtExceptionHandler$
            = l7.b(AppticsUncaughtExceptionHandlerFactory.INSTANCE);

    public static final Lazy crashListener$
            = l7.b(CrashListenerFactory.INSTANCE);

    /**
     * When appContext is still null this never returns a context, because that path ends in a
     * throw.
     */
    public static Context getAppContext() {
        Context context = AppticsCoreGraph.appContext;
        if (context != null)
            return context;
        else {
            Intrinsics.i("appContext");
            throw null;
        }
    }

    public static AppticsAuthProtocol getAuthProtocol() {
        return (AppticsAuthProtocol) appticsAuthProtocol$.getValue();
    }

    public static AppticsDBWrapper getAppticsDB() {
        return (AppticsDBWrapper) appticsDB$.getValue();
    }

    public static AppticsDeviceManager getDeviceManager() {
        return (AppticsDeviceManager) appticsDeviceManager$.getValue();
    }

    /**
     * Cast to the concrete Impl type, so the tracking-state factory must keep returning
     * AppticsDeviceTrackingStateImpl or this cast fails.
     */
    public static AppticsDeviceTrackingStateImpl getDeviceTrackingState() {
        return (AppticsDeviceTrackingStateImpl) appticsDeviceTrackingState$.getValue();
    }

    public static AppticsUserManager getUserManager() {
        return (AppticsUserManager) appticsUserManager$.getValue();
    }

    /**
     * This is the one preference file shared by most services; see CorePreferenceFactory.
     */
    public static SharedPreferences getPreferences() {
        return (SharedPreferences) corePreference$.getValue();
    }
}
