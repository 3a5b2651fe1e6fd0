package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementStore
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsExceptionStore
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
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.feedback.AppticsFeedbackStore

/**
 * Process-wide service graph. Each entry is built on first use from the entries before it, so
 * appContext must be set before any entry is read.
 */
object AppticsCoreGraph {

    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    val preferences: SharedPreferences by lazy { appContext.getSharedPreferences("apptics-core", Context.MODE_PRIVATE) }

    @JvmStatic
    val appticsNetwork: AppticsNetwork by lazy { AppticsNetworkImpl() }

    @JvmStatic
    val resetManager: ResetApptics by lazy { ResetAppticsImpl(appContext, preferences) }

    @JvmStatic
    val tokenGenerator: FreshTokenGenerator by lazy { FreshTokenGenerator(appContext, appticsNetwork, preferences) }

    @JvmStatic
    val jwtManager: AppticsJwtManager by lazy { AppticsJwtManagerImpl(preferences, tokenGenerator) }

    @JvmStatic
    val deviceTrackingState: AppticsDeviceTrackingStateImpl by lazy { AppticsDeviceTrackingStateImpl(appContext, preferences) }

    @JvmStatic
    val deviceManager: AppticsDeviceManager by lazy { AppticsDeviceManagerImpl(appContext, appticsNetwork, preferences) }

    @JvmStatic
    val authProtocol: AppticsAuthProtocol by lazy { AppticsAuthProtocolImpl(appticsNetwork, jwtManager, deviceManager, resetManager) }

    @JvmStatic
    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementStore(appContext, authProtocol, deviceTrackingState, preferences)
    }

    @JvmStatic
    val appticsExceptionManager: ExceptionManager by lazy {
        AppticsExceptionStore(appContext, authProtocol, deviceTrackingState, preferences)
    }

    @JvmStatic
    val appticsModuleUpdates: AppticsModuleUpdates by lazy {
        AppticsModuleUpdatesImpl(appContext, preferences, deviceManager, authProtocol)
    }

    @JvmStatic
    val zAFeedbackManager: IZAFeedbackManager by lazy {
        AppticsFeedbackStore(appContext, authProtocol, deviceTrackingState)
    }

    @JvmStatic
    val syncManager: SyncManager by lazy {
        SyncManagerImpl(preferences, deviceTrackingState, appticsExceptionManager, appticsEngagementManager, appticsModuleUpdates)
    }

    @JvmStatic
    val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        LifeCycleDispatcher(appContext, appticsEngagementManager, appticsModuleUpdates, syncManager)
    }

    /**
     * Read once when this object is initialised, so a default handler installed later is not seen
     * here.
     */
    @JvmStatic
    val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @JvmStatic
    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        AppticsUncaughtExceptionHandler(defaultUncaughtExceptionHandler)
    }

    @JvmStatic
    val crashListener: CrashListener by lazy { CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher) }
}
