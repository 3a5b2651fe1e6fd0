package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.deviceModel
import com.zoho.apptics.core.totalRam
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal object AppticsFeedbackModuleImpl : AppticsModule(), IZAFeedbackModule {
    override val module = Modules.IN_APP_FEEDBACK
    /**
     * Read through the base module's settings each time rather than cached here.
     */
    override val preferences: SharedPreferences
        get() = super.getSettings()
    override val appLifeCycleListener: Nothing?
        get() = null

    override val fragmentLifeCycleListener: FragmentLifeCycleListener?
        get() = null
    override val context: Context
        get() = AppticsCoreGraph.appContext
    /**
     * Null when no current activity is held or its reference has been cleared.
     */
    override val activity: Activity?
        get() = AppticsCoreGraph.appticsLifeCycleDispatcher.value.currentActivity?.get()

    override fun getDeviceMetaInfo(): IZADeviceMetaInfo {
        return IZADeviceMetaInfo(
            orientation,
            connectionStatus,
            context.totalRam,
            networkType,
            context.deviceModel,
            lastUpdateTime
        )
    }

    /**
     * The shake listener is handed out only while shake is enabled, and the flag is read on every
     * access. When it is off, activity events never reach sensor registration.
     */
    override val activityLifeCycleListener: ActivityLifeCycleListener?
        get() = if (AppticsFeedback.isShakeEnabled) AppticsFeedbackGraph.feedbackLifeCycle.value else null

    override val feedbackManager: IZAFeedbackManager
        get() = inAppFeedbackManager
    val screenRecordingEventBus: ScreenRecordingEventBus
        get() = AppticsCoreGraph.screenRecordingEventBus

    override fun onInit() {
        // Only RecordingCompleted events pass the filter. collectLatest cancels a still-running
        // block when a newer event arrives.
        CoroutineScope(Dispatchers.Main).launch {
            screenRecordingEventBus.events.filterIsInstance<ScreenRecordingEventBus.ZAQEvents.RecordingCompleted>()
                .collectLatest {
                    it.events.recordings.firstOrNull()
                }
        }
    }



    val shakeManager: IZAShakeFeedbackManager
        get() = AppticsFeedbackGraph.shakeFeedbackManager.value


}
