package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsDBWrapperImpl
import com.zoho.apptics.core.DBKey
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.feedback.FeedbackManagerImpl

/**
 * Process-wide service graph. Each entry is built on first use from the entries before it, so
 * appContext must be set before any entry is read.
 */
object AppticsCoreGraph {

    private var context: Context? = null

    /** Counts the Applications the SDK was started with; entries built for an earlier one are built anew. */
    @JvmStatic
    var generation: Int = 0
        private set

    /**
     * Setting another Application (a new process; a JVM running several Robolectric tests sees
     * several) makes every entry of the graph, and every [perApp] value, build anew on next use.
     */
    @JvmStatic
    var appContext: Context
        get() = context ?: throw UninitializedPropertyAccessException("appContext")
        set(value) {
            if (context !== value) {
                context = value
                generation++
            }
        }

    /** A lazy value built once per Application the SDK is started with. */
    @JvmStatic
    fun <T> perApp(create: () -> T): Lazy<T> = PerAppLazy(create)

    private class PerAppLazy<T>(private val create: () -> T) : Lazy<T> {
        private var made: T? = null
        private var madeFor = -1

        override val value: T
            @Synchronized get() {
                if (madeFor != generation) {
                    made = create()
                    madeFor = generation
                }
                @Suppress("UNCHECKED_CAST")
                return made as T
            }

        override fun isInitialized(): Boolean = madeFor == generation
    }

    @JvmStatic
    val preferences: SharedPreferences by perApp { appContext.getSharedPreferences("apptics-core", Context.MODE_PRIVATE) }

    @JvmStatic
    val appticsNetwork: AppticsNetwork by perApp { AppticsNetworkImpl() }

    @JvmStatic
    val resetManager: ResetApptics by perApp { ResetAppticsImpl(appContext, preferences) }

    @JvmStatic
    val tokenGenerator: FreshTokenGenerator by perApp { FreshTokenGenerator(appContext, appticsNetwork, preferences) }

    @JvmStatic
    val jwtManager: AppticsJwtManager by perApp { AppticsJwtManagerImpl(preferences, tokenGenerator) }

    @JvmStatic
    val deviceTrackingState: AppticsDeviceTrackingStateImpl by perApp { AppticsDeviceTrackingStateImpl(appContext, preferences) }

    @JvmStatic
    val deviceManager: AppticsDeviceManager by perApp { AppticsDeviceManagerImpl(appContext, appticsNetwork, preferences) }

    @JvmStatic
    val appticsDB: AppticsDBWrapper by perApp { AppticsDBWrapperImpl(DBKey(), appContext) }

    @JvmStatic
    val userManager: AppticsUserManager by perApp {
        AppticsUserManagerImpl(appContext, appticsNetwork, appticsDB, jwtManager, deviceManager)
    }

    @JvmStatic
    val authProtocol: AppticsAuthProtocol by perApp { AppticsAuthProtocolImpl(appticsNetwork, jwtManager, deviceManager, resetManager) }

    /** One engagement worker at a time, so engagements are stored in the order they were handed in. */
    @JvmStatic
    val engagementDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    @JvmStatic
    val appticsEngagementManager: EngagementManager by perApp {
        AppticsEngagementManagerImpl(appContext, appticsDB, authProtocol, deviceManager, userManager, deviceTrackingState, preferences, engagementDispatcher)
    }

    @JvmStatic
    val appticsExceptionManager: ExceptionManager by perApp {
        ExceptionManagerImpl(appContext, appticsDB, authProtocol, deviceManager, userManager, deviceTrackingState, preferences)
    }

    @JvmStatic
    val appticsModuleUpdates: AppticsModuleUpdates by perApp {
        AppticsModuleUpdatesImpl(appContext, preferences, deviceManager, authProtocol)
    }

    @JvmStatic
    val zAFeedbackManager: IZAFeedbackManager by perApp {
        FeedbackManagerImpl(appContext, appticsDB, deviceManager, deviceTrackingState, authProtocol, userManager)
    }

    @JvmStatic
    val syncManager: SyncManager by perApp {
        SyncManagerImpl(preferences, deviceTrackingState, appticsExceptionManager, appticsEngagementManager, appticsModuleUpdates)
    }

    @JvmStatic
    val appticsLifeCycleDispatcher: LifeCycleDispatcher by perApp {
        LifeCycleDispatcher(appContext, appticsEngagementManager, appticsModuleUpdates, syncManager)
    }

    /**
     * Read once when this object is initialised, so a default handler installed later is not seen
     * here.
     */
    @JvmStatic
    val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @JvmStatic
    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by perApp {
        AppticsUncaughtExceptionHandler(defaultUncaughtExceptionHandler)
    }

    @JvmStatic
    val crashListener: CrashListener by perApp { CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher) }
}
