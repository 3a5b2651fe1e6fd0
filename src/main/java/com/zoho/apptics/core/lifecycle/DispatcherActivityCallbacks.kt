/*
 * Turns Android activity callbacks into app-level foreground and background events, plus
 * per-activity and per-fragment events, for the listener lists on AppticsModule. It reads and
 * writes the flags on the shared LifeCycleDispatcher. A resume marks the app as foregrounded. Only
 * on the first resume after being in the background does it also start an update fetch and sync on
 * a worker coroutine, count a session and fire app ON_START. A pause sets isPaused, then waits 500
 * ms on the main dispatcher and fires app ON_STOP and ends the session only if no resume cleared
 * the flag in the meantime. This way, switching between activities is not treated as leaving the
 * app.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isDebugModeEnabled
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DispatcherActivityCallbacks(
    private val dispatcher: LifeCycleDispatcher
) : Application.ActivityLifecycleCallbacks {


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The cast throws for activities that do not extend FragmentActivity. The exception is
        // caught and logged, so those activities get no fragment events but still get activity
        // events.
        try {
            // Adds a recursive fragment lifecycle callback to the activity's fragment manager
            (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {

                    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
                        LifeCycleDispatcher.dispatchFragmentEvent(FragmentLifeCycleEvents.ON_STOP, fragment)

                    }

                    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
                        LifeCycleDispatcher.dispatchFragmentEvent(FragmentLifeCycleEvents.ON_START, fragment)
                    }
                }, true)
        } catch (e: Exception) {
            DebugLogger.logError("AppticsLifeCycleDispatcher", e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        dispatcher.currentActivity = WeakReference(activity)
        dispatcher.isPaused = false
        // Only the change from background to foreground counts. Resuming another activity while
        // already in the foreground skips the fetch, the sync, the session count and the app
        // ON_START.
        val enteredForeground = !dispatcher.isInForeground
        dispatcher.isInForeground = true

        if (enteredForeground) {
            CoroutineScope(dispatcher.workerDispatcher).launch {
                dispatcher.appticsModuleUpdates.fetchAndDispatchUpdates(false)
                dispatcher.syncManager.doSync()
            }

            val current = System.currentTimeMillis()
            updateTimeAndSession(activity, current)

            dispatcher.isLaunched = true
            AppticsModule.debugMode = isDebugModeEnabled(activity)
            LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_START)

        }
        LifeCycleDispatcher.dispatchActivityEvent(ActivityLifeCycleEvents.ON_START, activity)
    }

    /**
     * Records the foreground time and the session value for the activity
     * */
    private fun updateTimeAndSession(activity: Activity, time: Long) {
        AppticsModule.lastUpdateTime = time
        AppticsModule.sessionCount++
    }

    override fun onActivityPaused(activity: Activity) {

        dispatcher.isPaused = true

        CoroutineScope(dispatcher.mainDispatcher).launch {
            // This gives the next activity up to 500 ms to resume. A resume resets isPaused, so
            // the check below fails and no app ON_STOP fires.
            delay(500)
            if (dispatcher.isPaused) {
                // If no resume ever set isLaunched, app ON_START is sent first so listeners see a
                // start before the stop that follows.
                if (!dispatcher.isLaunched) {
                    LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_START)
                    dispatcher.isInForeground = true
                }
                if (dispatcher.isInForeground) {
                    dispatcher.isInForeground = false
                    LifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_STOP)
                    dispatcher.appticsEngagementManager.endSession()
                    AppticsModule.scheduleStatsSync()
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
