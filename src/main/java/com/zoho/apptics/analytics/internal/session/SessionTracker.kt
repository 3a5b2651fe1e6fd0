/*
 * Measures foreground sessions. startSession opens a Session stamped with the current time;
 * endSession stamps its end time and passes it to AppticsAnalytics.trackEngagement. Only one
 * session is held at a time, and a second startSession replaces an open one without sending it.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/** One foreground session, sent when the app goes to the background. */
class Session(@JvmField val startTime: Long) : AppticsEngagement {
    var endTime: Long = 0
    var networkStatus: Int = AppticsModule.connectionStatus
    var edge: String = AppticsModule.networkType

    override fun getType() = AppticsEngagementType.SESSIONS

    override fun toJson(): JSONObject = JSONObject().apply {
        put("starttime", startTime)
        put("endtime", endTime)
        put("networkstatus", networkStatus)
        put("edge", edge)
    }

    /**
     * Size is the length of the serialized JSON text.
     */
    override fun size(): Int = toJson().toString().length
}

class SessionTracker(private val preferences: SharedPreferences) {
    @JvmField
    var currentSession: Session? = null

    fun startSession() {
        currentSession = Session(System.currentTimeMillis())
    }

    fun endSession() {
        val session = currentSession ?: return
        // The session is cleared before it is tracked, so a repeated endSession call sends
        // nothing.
        currentSession = null
        session.endTime = System.currentTimeMillis()
        AppticsAnalytics.trackEngagement(session)
    }
}
