/*
 * Holds the app-wide object graph of the core module, with one static Lazy per service, each
 * wrapping a factory whose invoke builds the service from other entries of this graph. The first
 * getValue on a Lazy runs its factory, and that factory pulls its dependencies through the same
 * lazies and getters, so services are built on demand in dependency order and each exists once per
 * process. appContext must be set before anything that reaches getAppContext is requested. The
 * typed getters only cast the cached value.
 */
package com.zoho.apptics.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.LazyKt;

import com.zoho.apptics.core.AppticsDBWrapper;
import com.zoho.apptics.core.CrashListener;
import com.zoho.apptics.core.ResetApptics;
import com.zoho.apptics.core.engage.EngagementManager;
import com.zoho.apptics.core.exceptions.ANRManager;
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler;
import com.zoho.apptics.core.exceptions.ExceptionManager;
import com.zoho.apptics.core.feedback.IZAFeedbackManager;
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher;
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates;
import com.zoho.apptics.core.remotelogging.RemoteLogsManager;
import com.zoho.apptics.core.sync.SyncManager;
import com.zoho.apptics.pns.ZANotificationIdReceiver;
import com.zoho.apptics.core.device.AppticsDeviceManager;
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl;
import com.zoho.apptics.core.network.AppticsAuthProtocol;
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus;
import com.zoho.apptics.core.user.AppticsUserManager;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds static state only; the private constructor keeps instance as the sole object, and
 * factories touch instance without using it.
 */
public final class AppticsCoreGraph {
    /**
     * Application context used by most factories. Nothing in this graph assigns it, and while it
     * is null getAppContext throws.
     */
    public static Context appContext;
    public static final AppticsCoreGraph instance = new AppticsCoreGraph();

    private AppticsCoreGraph() {
    }

    /**
     * LazyKt.lazy with no mode initializes under a lock, so when two threads ask for the same
     * service at once only one runs the factory and both receive its result. Creating these Lazy
     * objects during class initialization runs no factory.
     */
    public static final Lazy featureFlag$
            = LazyKt.lazy(FeatureFlagFactory.INSTANCE);

    public static final Lazy appticsMigration$
            = LazyKt.lazy(AppticsMigrationFactory.INSTANCE);

    public static final Lazy appticsNetwork$
            = LazyKt.lazy(AppticsNetworkFactory.INSTANCE);

    /**
     * The database key is built ahead of the database, because AppticsDBFactory reads this lazy
     * before constructing the wrapper.
     */
    public static final Lazy dbKey$
            = LazyKt.lazy(DbKeyFactory.INSTANCE);

    public static final Lazy appticsDB$
            = LazyKt.lazy(AppticsDBFactory.INSTANCE);

    public static final Lazy debugView$
            = LazyKt.lazy(DebugViewFactory.INSTANCE);

    public static final Lazy corePreference$
            = LazyKt.lazy(CorePreferenceFactory.INSTANCE);

    public static final Lazy resetManager$
            = LazyKt.lazy(ResetManagerFactory.INSTANCE);

    public static final Lazy jwtManager$
            = LazyKt.lazy(JwtManagerFactory.INSTANCE);

    public static final Lazy appticsDeviceTrackingState$
            = LazyKt.lazy(AppticsDeviceTrackingStateFactory.INSTANCE);

    public static final Lazy appticsDeviceManager$
            = LazyKt.lazy(AppticsDeviceManagerFactory.INSTANCE);

    public static final Lazy appticsPushManager$
            = LazyKt.lazy(AppticsPushManagerFactory.INSTANCE);

    public static final Lazy appticsUserManager$
            = LazyKt.lazy(AppticsUserManagerFactory.INSTANCE);

    public static final Lazy appticsAuthProtocol$
            = LazyKt.lazy(AppticsAuthProtocolFactory.INSTANCE);

    public static final Lazy appticsEngagementManager$
            = LazyKt.lazy(AppticsEngagementManagerFactory.INSTANCE);

    public static final Lazy appticsExceptionManager$
            = LazyKt.lazy(AppticsExceptionManagerFactory.INSTANCE);

    public static final Lazy appticsANRManager$
            = LazyKt.lazy(AppticsANRManagerFactory.INSTANCE);

    public static final Lazy appticsFeedbackManager$
            = LazyKt.lazy(AppticsFeedbackManagerFactory.INSTANCE);

    public static final Lazy remoteLogsManager$
            = LazyKt.lazy(RemoteLogsManagerFactory.INSTANCE);

    /**
     * Created eagerly, unlike the lazies around it, and handed unchanged to
     * AppticsModuleUpdatesFactory, so every reader of this field sees the same bus.
     */
    public static final ScreenRecordingEventBus screenRecordingEventBus = new ScreenRecordingEventBus();

    public static final Lazy appticsModuleUpdates$
            = LazyKt.lazy(AppticsModuleUpdatesFactory.INSTANCE);

    public static final Lazy syncManager$
            = LazyKt.lazy(SyncManagerFactory.INSTANCE);

    public static final Lazy appticsLifeCycleDispatcher$
            = LazyKt.lazy(AppticsLifeCycleDispatcherFactory.INSTANCE);

    public static final Lazy tokenGenerator$
            = LazyKt.lazy(TokenGeneratorFactory.INSTANCE);

    public static final Lazy tokenRefresher$
            = LazyKt.lazy(TokenRefresherFactory.INSTANCE);

    /**
     * Captured once, when this class is initialized, so it keeps whatever default handler was
     * installed at that moment, before the handler built by appticsUncaughtExceptionHandler$
     * exists. That factory passes this value into AppticsUncaughtExceptionHandler.
     */
    public static final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler
            = Thread.getDefaultUncaughtExceptionHandler();

    public static final Lazy appticsUncaughtExceptionHandler$
            = LazyKt.lazy(AppticsUncaughtExceptionHandlerFactory.INSTANCE);

    public static final Lazy crashListener$
            = LazyKt.lazy(CrashListenerFactory.INSTANCE);

    /**
     * Returns appContext, or throws UninitializedPropertyAccessException naming appContext when it
     * is null. The following throw null is never reached because that call always throws. Every
     * factory that needs a Context, directly or through preferences, the database or a manager,
     * ends here, so an unset context fails the first such request.
     */
    public static Context getAppContext() {
        Context context = AppticsCoreGraph.appContext;
        if (context != null)
            return context;
        else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }

    /**
     * Each typed getter below returns the cached instance of its lazy and builds it, with its
     * dependency chain, on the first call. For example, the first getAuthProtocol call builds the
     * network, JWT manager, device manager, user manager and reset manager if none of them exist
     * yet.
     */
    public static AppticsAuthProtocol getAuthProtocol() {
        return (AppticsAuthProtocol) appticsAuthProtocol$.getValue();
    }

    public static AppticsDBWrapper getAppticsDB() {
        return (AppticsDBWrapper) appticsDB$.getValue();
    }

    public static AppticsDeviceManager getDeviceManager() {
        return (AppticsDeviceManager) appticsDeviceManager$.getValue();
    }

    public static AppticsDeviceTrackingStateImpl getDeviceTrackingState() {
        return (AppticsDeviceTrackingStateImpl) appticsDeviceTrackingState$.getValue();
    }

    public static AppticsUserManager getUserManager() {
        return (AppticsUserManager) appticsUserManager$.getValue();
    }

    /**
     * Backed by the private apptics-core preference file. The DB key, device tracking state, reset
     * manager and most managers all read this one SharedPreferences object.
     */
    public static SharedPreferences getPreferences() {
        return (SharedPreferences) corePreference$.getValue();
    }

    public static EngagementManager getAppticsEngagementManager() {
        return (EngagementManager) appticsEngagementManager$.getValue();
    }

    public static ExceptionManager getAppticsExceptionManager() {
        return (ExceptionManager) appticsExceptionManager$.getValue();
    }

    public static ANRManager getAppticsANRManager() {
        return (ANRManager) appticsANRManager$.getValue();
    }

    public static IZAFeedbackManager getZAFeedbackManager() {
        return (IZAFeedbackManager) appticsFeedbackManager$.getValue();
    }

    /**
     * Declared as ZANotificationIdReceiver although the factory builds a
     * NotificationServiceManager; SyncManagerFactory casts the same lazy to this type.
     */
    public static ZANotificationIdReceiver getAppticsPushManager() {
        return (ZANotificationIdReceiver) appticsPushManager$.getValue();
    }

    public static RemoteLogsManager getRemoteLogsManager() {
        return (RemoteLogsManager) remoteLogsManager$.getValue();
    }

    public static AppticsModuleUpdates getAppticsModuleUpdates() {
        return (AppticsModuleUpdates) appticsModuleUpdates$.getValue();
    }

    public static SyncManager getSyncManager() {
        return (SyncManager) syncManager$.getValue();
    }

    public static ResetApptics getResetManager() {
        return (ResetApptics) resetManager$.getValue();
    }

    public static LifeCycleDispatcher getAppticsLifeCycleDispatcher() {
        return (LifeCycleDispatcher) appticsLifeCycleDispatcher$.getValue();
    }

    /**
     * Needs no app context, because its factory reads only the default handler captured at class
     * initialization.
     */
    public static AppticsUncaughtExceptionHandler getAppticsUncaughtExceptionHandler() {
        return (AppticsUncaughtExceptionHandler) appticsUncaughtExceptionHandler$.getValue();
    }

    /**
     * The first call builds the engagement manager, the lifecycle dispatcher, and through the
     * dispatcher the sync manager with all its managers.
     */
    public static CrashListener getCrashListener() {
        return (CrashListener) crashListener$.getValue();
    }
}
