package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.buildRequestBody
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

interface EngagementManager {
    fun addEngagement(engagement: AppticsEngagement)
    suspend fun syncEngagements(force: Boolean = false)
    fun hasPendingEngagements(): Boolean
    fun endSession()
    suspend fun handleCrash()
}

/**
 * Engagements wait in the core preferences (`pendingEngagements`, one JSON object holding an array
 * per engagement type) until a sync posts them to `engagement/add`, gzip-compressed with the
 * device meta.
 */
class AppticsEngagementStore(
    private val context: Context,
    private val authProtocol: AppticsAuthProtocol,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences
) : EngagementManager {

    private val lock = Any()
    private val syncMutex = Mutex()

    private fun pending(): JSONObject =
        preferences.getString(PENDING_KEY, null)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()

    override fun addEngagement(engagement: AppticsEngagement) {
        // Usage tracking off (consent 3, 6 or -1): the engagement is dropped.
        if (!deviceTrackingState.isDeviceTrackingEnabled()) {
            DebugLogger.logDebug("AppticsEngagement - usage tracking is off, dropped ${engagement.getType()}")
            return
        }
        val json = engagement.toJson() ?: return
        synchronized(lock) {
            val all = pending()
            val array = all.optJSONArray(engagement.getType().key) ?: JSONArray()
            array.put(json)
            all.put(engagement.getType().key, array)
            preferences.edit().putString(PENDING_KEY, all.toString()).commit()
        }
    }

    override fun hasPendingEngagements(): Boolean = synchronized(lock) { pending().length() > 0 }

    override fun endSession() {}

    override suspend fun handleCrash() {}

    override suspend fun syncEngagements(force: Boolean) {
        syncMutex.withLock {
            val batch = synchronized(lock) { pending() }
            if (batch.length() == 0) return
            if (!deviceTrackingState.isDeviceTrackingEnabled()) return
            val response = authProtocol.makeNetworkRequestWithAuth(1, -1) { network, token, deviceInfo, _ ->
                val body = JSONObject(batch.toString())
                body.put("meta", deviceInfo.getMetaJson()!!)
                val path = "/sdk/v1/${getPortalId()}/${getProjectId()}" +
                        (if (AppticsModule.debugMode) "/debug/engagement" else "/engagement") + "/add"
                val request = AppticsRequest.Builder(path).apply {
                    headers = hashMapOf(
                        "Authorization" to "Bearer $token",
                        "mapid" to deviceInfo.mapId,
                        "apid" to deviceInfo.apid,
                        "Content-Encoding" to "application/gzip"
                    )
                    queryParams = hashMapOf(
                        "anondeviceid" to deviceInfo.anonymousDeviceId,
                        "appversionid" to deviceInfo.appVersionId,
                        "frameworkid" to deviceInfo.frameworkId
                    )
                    this.body = buildRequestBody(context, body.toString())
                }.build()
                network.callWith(request, false)
            }
            if (response.isSuccess) {
                // Only what was sent is removed; engagements added meanwhile stay pending.
                synchronized(lock) {
                    val now = pending()
                    val sentKeys = batch.keys().asSequence().toList()
                    for (key in sentKeys) {
                        val sent = batch.getJSONArray(key).length()
                        val current = now.optJSONArray(key) ?: continue
                        val rest = JSONArray()
                        for (i in sent until current.length()) rest.put(current.get(i))
                        if (rest.length() == 0) now.remove(key) else now.put(key, rest)
                    }
                    preferences.edit().putString(PENDING_KEY, now.toString()).commit()
                }
            }
        }
    }

    companion object {
        const val PENDING_KEY = "pendingEngagements"
    }
}
