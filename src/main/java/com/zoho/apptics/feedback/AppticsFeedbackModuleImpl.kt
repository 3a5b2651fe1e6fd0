/*
 * Singleton that plugs in-app feedback into the core module framework, handing the core its
 * settings as preferences, the app context, the current activity, device metadata and the feedback
 * manager. Of the three lifecycle listeners, only the activity listener can be non-null, and only
 * while shake is enabled. That listener and the shake manager are both read from the feedback
 * graph's lazy values on every access.
 */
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
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph

object AppticsFeedbackModuleImpl : AppticsModule(), IZAFeedbackModule {
    override val module = Modules.IN_APP_FEEDBACK
    override fun getPreferences(): SharedPreferences = super.getSettings()
    override val appLifeCycleListener: AppLifeCycleListener?
        get() = null

    override val fragmentLifeCycleListener: FragmentLifeCycleListener?
        get() = null
    override fun getContext(): Context = AppticsCoreGraph.appContext
    /**
     * Null when the lifecycle dispatcher records no current activity or its reference no longer
     * yields one.
     */
    override fun getActivity(): Activity? = AppticsCoreGraph.getAppticsLifeCycleDispatcher().currentActivity?.get()

    override fun getDeviceMetaInfo(): IZADeviceMetaInfo {
        return IZADeviceMetaInfo(
            getOrientation(),
            connectionStatus,
            batteryStatus,
            networkType,
            context.totalRam,
            lastUpdateTime
        )
    }

    /**
     * Evaluated on every read, so a change to isShakeEnabled shows up the next time core asks; the
     * cast assumes the graph's value implements ActivityLifeCycleListener.
     */
    override val activityLifeCycleListener: ActivityLifeCycleListener?
        get() = if (AppticsFeedback.isShakeEnabled) AppticsFeedbackGraph.feedbackLifeCycle.value as ActivityLifeCycleListener else null

    override fun getFeedbackManager(): IZAFeedbackManager = inAppFeedbackManager
    // Screen recording (Quartz) is not part of this build: nothing posts to its event bus.
    override fun onInit() {
    }

    /**
     * Exposed as a static getter to Java callers.
     */
    @JvmStatic
    val screenRecordingEventBus = com.zoho.apptics.core.quartz.ScreenRecordingEventBus()



    val shakeManager: IZAShakeFeedbackManager
        get() = AppticsFeedbackGraph.shakeFeedbackManager.value as IZAShakeFeedbackManager


}
