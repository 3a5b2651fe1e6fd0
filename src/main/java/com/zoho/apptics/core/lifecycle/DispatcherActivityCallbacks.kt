package com.zoho.apptics.core.lifecycle

import S0.I_2
import S0.V_2
import S0.z_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.support.s5
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isDebugModeEnabled
import com.zoho.apptics.core.sessionCountFor
import h.h_2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DispatcherActivityCallbacks(
    private val dispatcher: LifeCycleDispatcher
) : Application.ActivityLifecycleCallbacks {


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that don't match the expected cast throw here. The error is logged, and that
        // activity sends no fragment events.
        try {
            // Adds a recursive fragment lifecycle callback to the activity's fragment manager
            ((activity as h_2).V().p.Q as CopyOnWriteArrayList<Any>).add(
                I_2(object : s5() {

                    override fun a(fm: V_2, fragment: z_2) {
                        LifeCycleDispatcher.dispatchFragmentEvent(FragmentLifeCycleEvents.ON_STOP, fragment)

                    }

                    override fun b(fm: V_2, fragment: z_2) {
                        LifeCycleDispatcher.dispatchFragmentEvent(FragmentLifeCycleEvents.ON_START, fragment)
                    }
                }, true)

            )
        } catch (e: Exception) {
            DebugLogger.logError("AppticsLifeCycleDispatcher", e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        dispatcher.currentActivity = WeakReference(activity)
        dispatcher.isPaused = false
        // Read before the flag is set, so the app-start work below runs once per return to
        // foreground rather than on every activity switch.
        val enteredForeground = !dispatcher.isInForeground
        dispatcher.isInForeground = true

        if (enteredForeground) {
            // Refresh finishes before sync begins, both inside one background coroutine.
            CoroutineScope(dispatcher.workerDispatcher).launch {
                dispatcher.appticsModuleUpdates.refreshModules(false)
                dispatcher.syncManager.sync()
            }

            val current = System.currentTimeMillis()
            updateTimeAndSession(activity, current)

            // Records that ON_START was sent, so the delayed pause check doesn't send it again.
            dispatcher.isLaunched = true
            AppticsModule.debugMode = isDebugModeEnabled(activity)
            LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_START)

            dispatcher.debugViewImpl.show()
        }
        LifeCycleDispatcher.dispatchActivityEvent(ActivityLifeCycleEvents.ON_START, activity)
    }

    /**
     * Records the foreground time and the session value for the activity
     * */
    private fun updateTimeAndSession(activity: Activity, time: Long) {
        AppticsModule.lastUpdateTime = time
        AppticsModule.sessionCount = sessionCountFor(activity)
    }

    override fun onActivityPaused(activity: Activity) {

        dispatcher.isPaused = true

        CoroutineScope(dispatcher.mainDispatcher).launch {
            // Grace period. If A pauses and B resumes within 500 ms, isPaused is false again and
            // no app stop fires, so switching screens doesn't end the session.
            delay(500)
            if (dispatcher.isPaused) {
                // A pause before any foreground start still sends ON_START first, so listeners
                // always see a start paired with a stop.
                if (!dispatcher.isLaunched) {
                    LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_START)
                    dispatcher.isInForeground = true
                }
                if (dispatcher.isInForeground) {
                    dispatcher.isInForeground = false
                    LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_STOP)
                    dispatcher.debugViewImpl.hide()
                    dispatcher.appticsEngagementManager.endSession()
                    AppticsModule.scheduleStatsSync()
                    // Cleared until the next foreground start sets it again.
                    AppticsModule.lastUpdateTime = 0

                }

            }
        }
        LifeCycleDispatcher.dispatchActivityEvent(ActivityLifeCycleEvents.ON_STOP, activity)
        dispatcher.currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }


}
