/*
 * Times screen visits and sends each finished visit as an engagement. ScreenTracker holds open
 * visits in a concurrent map keyed by activity name or, for fragments, by a start-time string.
 * Ending a key removes its Screen, stamps endTime and passes it to
 * AppticsAnalytics.trackEngagement. Each Screen copies session start, connection status and
 * network type from AppticsModule when it is created.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** One screen visit: it is sent when it ends. */
class Screen(val screenName: String, val startTime: Long) : AppticsEngagement {
    var endTime: Long = 0
    var sessionStartTime: Long = AppticsModule.lastUpdateTime
    var networkStatus: Int = AppticsModule.connectionStatus
    var edge: String = AppticsModule.networkType

    override fun getType() = AppticsEngagementType.SCREEN

    override fun toJson(): JSONObject = JSONObject().apply {
        put("screen", screenName)
        put("starttime", startTime)
        put("endtime", endTime)
        put("sessionstarttime", sessionStartTime)
        put("networkstatus", networkStatus)
        put("edge", edge)
    }

    /**
     * Size is the character length of the JSON text, rebuilt on every call.
     */
    override fun size(): Int = toJson().toString().length
}

class ScreenTracker {
    @JvmField
    val screens: MutableMap<String, Screen> = ConcurrentHashMap()

    @JvmField
    var currentScreen: String = ""

    fun endActivityScreen(name: String) {
        // Unknown or already-ended keys return quietly, so each visit is sent at most once.
        val screen = screens.remove(name) ?: return
        screen.endTime = System.currentTimeMillis()
        AppticsAnalytics.trackEngagement(screen)
    }

    /** A fragment screen: keyed by its start time, which is returned; not recorded while the SDK is not started. */
    fun startFragmentScreen(name: String): Long {
        var startTime = System.currentTimeMillis()
        // Before the SDK is initialized nothing is stored, yet a time is still returned; ending it
        // later finds no entry.
        if (Apptics.initialized) {
            // Fragments starting in the same millisecond get distinct keys: if 1000 is taken the
            // next one uses 1001, and the caller must end it with that returned value.
            while (screens.containsKey(startTime.toString())) startTime++
            screens[startTime.toString()] = Screen(name, startTime)
        }
        return startTime
    }

    fun endFragmentScreen(startTime: Long) {
        endActivityScreen(startTime.toString())
    }

    fun endAllScreens() {
        // Keys are copied to a list first because endActivityScreen removes entries while the loop
        // runs.
        screens.keys.toList().forEach { endActivityScreen(it) }
    }

    companion object {
        @JvmStatic
        fun createScreen(name: String, startTime: Long): Screen = Screen(name, startTime)
    }
}
