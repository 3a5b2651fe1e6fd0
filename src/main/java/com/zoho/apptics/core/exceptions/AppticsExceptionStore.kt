package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * Crash and non-fatal reports wait in the core preferences (`pendingCrashes`, `pendingNonFatals`;
 * written with commit() so a crash survives the process dying right after) and are posted to
 * `crash/add` or `nonfatal/add` as `{meta, exceptiondetails:[...]}`.
 */
class AppticsExceptionStore(
    private val context: Context,
    private val authProtocol: AppticsAuthProtocol,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences
) : ExceptionManager {

    private val lock = Any()
    private val syncMutex = Mutex()

    private fun load(key: String): JSONArray =
        preferences.getString(key, null)?.let { runCatching { JSONArray(it) }.getOrNull() } ?: JSONArray()

    private fun crashTrackingAllowed(): Boolean = when (deviceTrackingState.getDeviceTrackingStatus()) {
        // 2 and 5 are usage only, -1 is no tracking.
        2, 5, -1 -> false
        else -> AppticsModule.isErrorTrackingEnabled()
    }

    override suspend fun fetchExceptions(): Boolean =
        synchronized(lock) { load(CRASH_KEY).length() > 0 || load(NON_FATAL_KEY).length() > 0 }

    override fun logException(json: JSONObject) {
        DebugLogger.logDebug("AppticsCrashTracker - $json")
    }

    override suspend fun saveException(json: JSONObject, isNonFatal: Boolean, handled: Boolean, immediate: Boolean) {
        if (!crashTrackingAllowed()) {
            DebugLogger.logDebug("AppticsCrashTracker - crash tracking is off, report dropped.")
            return
        }
        val key = if (isNonFatal) NON_FATAL_KEY else CRASH_KEY
        synchronized(lock) {
            val array = load(key)
            array.put(json)
            preferences.edit().putString(key, array.toString()).commit()
        }
        if (!isNonFatal) preferences.edit().putString("lastCrashInfo", json.toString()).commit()
    }

    override suspend fun syncExceptions() {
        uploadExceptions()
    }

    override fun clearExceptions() {
        synchronized(lock) { preferences.edit().remove(CRASH_KEY).remove(NON_FATAL_KEY).commit() }
    }

    override suspend fun uploadExceptions() {
        syncMutex.withLock {
            send(CRASH_KEY, "crash")
            send(NON_FATAL_KEY, "nonfatal")
        }
    }

    private suspend fun send(key: String, type: String) {
        val batch = synchronized(lock) { load(key) }
        if (batch.length() == 0 || !crashTrackingAllowed()) return
        val response = authProtocol.makeNetworkRequestWithAuth(1, -1) { network, token, deviceInfo, _ ->
            val body = JSONObject().apply {
                put("meta", deviceInfo.getMetaJson())
                put("exceptiondetails", batch)
            }
            val request = AppticsHttpService.buildExceptionRequest(
                type, AppticsModule.debugMode,
                hashMapOf("Authorization" to "Bearer $token", "mapid" to deviceInfo.mapId, "apid" to deviceInfo.apid),
                hashMapOf(
                    "anondeviceid" to deviceInfo.anonymousDeviceId,
                    "appversionid" to deviceInfo.appVersionId,
                    "frameworkid" to deviceInfo.frameworkId
                ),
                body.toString()
            )
            network.callWith(request, false)
        }
        if (response.isSuccess) {
            synchronized(lock) {
                val now = load(key)
                val rest = JSONArray()
                for (i in batch.length() until now.length()) rest.put(now.get(i))
                preferences.edit().putString(key, rest.toString()).commit()
            }
            DebugLogger.logDebug("AppticsCrashTracker - ${batch.length()} $type report(s) sent.")
        }
    }

    companion object {
        const val CRASH_KEY = "pendingCrashes"
        const val NON_FATAL_KEY = "pendingNonFatals"
    }
}
