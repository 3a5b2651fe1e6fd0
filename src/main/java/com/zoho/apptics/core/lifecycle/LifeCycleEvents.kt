/*
 * Declares start and stop events at three levels (app, activity and fragment), each with a
 * listener interface; activity and fragment listeners also receive the object concerned.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import androidx.fragment.app.Fragment

/** Listeners switch on the ordinal: 0 is a start, 1 a stop. */
enum class AppLifeCycleEvents { ON_START, ON_STOP }

enum class ActivityLifeCycleEvents { ON_START, ON_STOP }

enum class FragmentLifeCycleEvents { ON_START, ON_STOP }

interface AppLifeCycleListener {
    fun onAppEvent(events: AppLifeCycleEvents)
}

interface ActivityLifeCycleListener {
    fun onActivityEvent(events: ActivityLifeCycleEvents, activity: Activity)
}

interface FragmentLifeCycleListener {
    fun onFragmentEvent(events: FragmentLifeCycleEvents, fragment: Fragment)
}
