/*
 * Holds the collaborators and flags shared with DispatcherActivityCallbacks and fans events out to
 * the listener lists on AppticsModule. init registers one callbacks object on the Application, and
 * from then on those callbacks change the flags here. The companion's dispatch methods call each
 * registered listener in list order, synchronously on the caller's thread.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.sync.SyncManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

class LifeCycleDispatcher(
    internal val context: Context,
    internal val appticsEngagementManager: EngagementManager,
    internal val appticsModuleUpdates: AppticsModuleUpdates,
    internal val syncManager: SyncManager,
    internal val debugViewImpl: DebugView
) {

    private var registered = false

    /** Starts receiving the application's activity callbacks (once). */
    fun init() {
        // The guard stops repeated init calls from registering a second callbacks object, which
        // would deliver every event twice.
        if (registered) return
        registered = true
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(DispatcherActivityCallbacks(this))
    }


    internal val workerDispatcher = Dispatchers.Default
    internal val mainDispatcher = Dispatchers.Main
    internal var isPaused = true
    internal var isLaunched = false
    /**
     * Starts false so that the first resumed activity counts as entering the foreground and fires
     * app ON_START.
     */
    internal var isInForeground = false

    /**
     * Held weakly so that keeping the resumed activity here does not keep it alive. The callbacks
     * set it on resume and clear it on pause.
     */
    var currentActivity: WeakReference<Activity>? = null
        internal set


    companion object {

        @JvmStatic
        fun dispatchAppEvent(events: AppLifeCycleEvents) {
            for (listener in AppticsModule.appLifeCycleListeners) {
                listener.onAppEvent(events)
            }
        }

        internal fun dispatchActivityEvent(events: ActivityLifeCycleEvents, activity: Activity) {
            for (listener in AppticsModule.activityLifeCycleListeners) {
                listener.onActivityEvent(events, activity)
            }
        }

        internal fun dispatchFragmentEvent(events: FragmentLifeCycleEvents, fragment: Fragment) {
            for (listener in AppticsModule.fragmentLifeCycleListeners) {
                listener.onFragmentEvent(events, fragment)
            }
        }
    }
}
