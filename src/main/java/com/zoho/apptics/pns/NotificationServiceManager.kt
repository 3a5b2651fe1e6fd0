/*
 * Keeps a push notification id registered with the Apptics server and uploads locally stored push
 * statistics. Registration state is kept in SharedPreferences under "nf_status" as the JSON
 * written by NFStatus.toString and read back by loadStatus. checkAndRegister marks that state
 * dirty before its request and clean only after a successful response. syncStats prunes the stats
 * table, groups the remaining rows by product and anonymity, and passes each group to sendStats,
 * which deletes the sent rows on success or bumps their failure count otherwise.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.device.AppticsTrackingStateChangeListener
import com.zoho.apptics.core.encodeBody
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.isNetworkAvailable
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.portalId
import com.zoho.apptics.core.projectId
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class NotificationServiceManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val dbWrapper: AppticsDBWrapper,
    private val deviceManager: AppticsDeviceManager,
    private val deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val authProtocol: AppticsAuthProtocol,
) : ZANotificationIdReceiver, AppticsTrackingStateChangeListener {
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Rows are retried until their failure count reaches this threshold; syncStats then deletes
     * them during pruning.
     */
    private val maxRetries = 3
    /**
     * Upper bound on how many (productId, isAnonymous) groups one syncStats run sends.
     */
    private val maxBatchCount = 3
    /**
     * Serialises checkAndRegister so that two triggers cannot both write nf_status and register at
     * the same time.
     */
    private val registerMutex = Mutex()
    private val syncMutex = Mutex()

    init {
        // Hands this instance to the tracking state object so that it can reach this manager.
        deviceTrackingState.notificationServiceManager = this
    }

    /** No push service hands this build a new id, so the stored one is registered again. */
    override suspend fun fetchNotificationId() {
        registerWithServer()
    }

    override fun onNotificationIdReceived() {
        // Each call starts a fresh scope that is not tied to any lifecycle, so overlapping runs
        // are limited only by syncMutex.
        CoroutineScope(Dispatchers.IO).launch { syncStats() }
    }

    override fun registerWithServer() {
        // Returns without doing anything when no readable status is stored, so a registration can
        // only repeat an id that was saved earlier.
        val nfStatus = loadStatus() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            checkAndRegister(nfStatus.nfId)
        }
    }

    override suspend fun syncStats(): Unit = withContext(workerDispatcher) {
        // A caller that finds a sync already holding the lock returns at once instead of queuing
        // behind it.
        if (syncMutex.isLocked) {
            DebugLogger.logDebug("Apptics Push: Push stats sync is running already")
            return@withContext
        }
        syncMutex.withLock {
            // Cutoff is seven days before now; stats older than that are discarded rather than
            // sent.
            val cal = Calendar.getInstance().apply {
                add(Calendar.DATE, -7)
            }
            dbWrapper.execute {
                pnStatsDao().run {
                    // Pruning happens before the read so that expired rows, and rows that have
                    // failed maxRetries times, are never sent again.
                    deleteOlderThan(cal.timeInMillis)
                    deleteSyncFailedAtLeast(maxRetries)
                }
            }
            val stats = dbWrapper.execute {
                pnStatsDao().getRecentStats()
            }
            if (stats.isNullOrEmpty())
                return@withContext
            // Groups are keyed by (productId, isAnonymous) in first-seen order, since mutableMapOf
            // keeps insertion order; for example, rows for (5,false), (5,true) and (7,false) give
            // three groups and three requests.
            val statIds = mutableMapOf<Pair<Int, Boolean>, ArrayList<PNStats>>()
            stats.forEach {
                statIds.getOrPut(it.productId to it.isAnonymous) { ArrayList() }.add(it)
            }
            // Only the first maxBatchCount groups are sent in one run
            var counter = 0
            statIds.forEach {
                counter += 1
                // With four groups, the fourth makes counter 4, which exceeds 3, so the run ends;
                // its rows stay in the table for the next sync.
                if (counter > maxBatchCount) {
                    return@withContext
                }
                val jArray = JSONArray()
                val ids = ArrayList<Int>()
                it.value.forEach { values ->
                    val jobject = JSONObject().apply {
                        put("notificationid", values.notificationId)
                        put("timestamp", values.timestamp)
                        put("status", values.status)
                    }
                    jArray.put(jobject)
                    ids.add(values.id)
                }
                if (jArray.length() > 0) {
                    val reqObject = JSONObject().apply {
                        put("pnstats", jArray)
                    }
                    // key.first is the productId and key.second says whether the anonymous device
                    // id is used.
                    sendStats(ids, it.key.first, it.key.second, reqObject)
                }
            }
        }
    }

    /**
     * Yields null when nothing is stored, when the JSON is malformed, or when "type" is not an
     * NFType name (valueOf throws); the catch turns all of these into null.
     */
    fun loadStatus(): NFStatus? =
        preferences.getString("nf_status", null)?.let {
            try {
                val json = JSONObject(it)
                NFStatus(
                    nfId = json.getString("nfId"),
                    type = NFType.valueOf(json.getString("type")),
                    dirty = json.getBoolean("isDirty"),
                )
            } catch (e: Exception) {
                null
            }
        }

    /**
     * A change in tracking opt-out changes currentType in checkAndRegister, so the stored id gets
     * registered again under the other kind of device id.
     */
    override fun onStateChange() {
        val nfStatus = loadStatus() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            checkAndRegister(nfStatus.nfId)
        }
    }

    /**
     * The lock is held across the network call, so a second trigger waits, then re-reads the
     * status and usually finds nothing left to do.
     */
    private suspend fun checkAndRegister(id: String): Unit = withContext(workerDispatcher) {
        registerMutex.withLock {
            // Read inside the lock so that a status written by the previous holder is seen;
            // SharedPreferences.apply updates memory at once.
            val nfStatus = loadStatus()
            val currentType = if (deviceTrackingState.isDeviceTrackingOptedOut())
                NFType.ANON else NFType.WITH_ID
            val needsUpdate =
                nfStatus == null ||
                        nfStatus.dirty ||
                        nfStatus.nfId != id ||
                        nfStatus.type != currentType
            if (!needsUpdate) {
                return@withContext
            }
            // Stored as dirty before any request, so if there is no device info, no network, or a
            // failed response, the next trigger tries again.
            val status = NFStatus(nfId = id, type = currentType, dirty = true)
            preferences.edit()
                .putString("nf_status", status.toString())
                .apply()
            val deviceInfo = deviceManager.getDeviceInfo() ?: return@withContext
            if (context.isNetworkAvailable()) {
                // The lambda's own deviceInfo parameter shadows the outer value, and every request
                // field is read from it.
                val response = authProtocol.request(deviceInfo.productId, -1) { client, authToken, deviceInfo, _ ->
                    val token = "Bearer $authToken"
                    val mapId = deviceInfo.mapId
                    val apId = deviceInfo.apId
                    // Only one of deviceid and anondeviceid is sent, chosen by the tracking
                    // opt-out state.
                    val deviceId = if (currentType == NFType.WITH_ID)
                        deviceInfo.deviceId else null
                    val anonDeviceId = if (currentType == NFType.ANON)
                        deviceInfo.anonDeviceId else null
                    val portalId = portalId()
                    val projectId = projectId()
                    AppticsRequest.Builder("/sdk/v1/$portalId/$projectId/pushnotification/device")
                        .queryParams(
                            hashMapOf<String, String>().apply {
                                put("status", "register")
                                deviceId?.let { put("deviceid", it) }
                                anonDeviceId?.let { put("anondeviceid", it) }
                                put("frameworkid", deviceInfo.frameworkId)
                                put("appversionid", deviceInfo.appVersionId)
                            },
                        )
                        .headers(
                            hashMapOf(
                                "mapid" to mapId,
                                "apid" to apId,
                                "notificationid" to id,
                                "Authorization" to token,
                            ),
                        )
                        .build()
                        .let {
                            client.send(it, compressRequest = false)
                        }
                }
                // On failure the dirty status stays in place, and that flag is what forces a retry
                // later.
                if (response.success) {
                    val updated = NFStatus(nfId = id, type = currentType, dirty = false)
                    preferences.edit()
                        .putString("nf_status", updated.toString())
                        .apply()
                }
            }
        }
    }

    private suspend fun sendStats(
        ids: List<Int>,
        productId: Int,
        anonDeviceSync: Boolean,
        body: JSONObject,
    ): AppticsResponse {
        // When offline, this returns without touching the table, so the rows' failure counters do
        // not grow.
        if (!context.isNetworkAvailable()) {
            return AppticsResponse.failedResponse()
        }
        val response = try {
            authProtocol.request(
                productId, -1
            ) { client, authToken, deviceInfo, _ ->
                body.put(
                    "meta",
                    deviceInfo.toJsonObject()!!,
                )
                // The request body is the string returned by encodeBody, not the raw JSON text.
                val token = encodeBody(context, body.toString())
                val authHeader = "Bearer $authToken"
                val deviceId = if (!anonDeviceSync)
                    deviceInfo.deviceId else null
                val anonDeviceId = if (anonDeviceSync)
                    deviceInfo.anonDeviceId else null
                val portalId = portalId()
                val projectId = projectId()
                val mapId = deviceInfo.mapId
                val apId = deviceInfo.apId
                val frameworkId = deviceInfo.frameworkId
                val appVersionId = deviceInfo.appVersionId
                AppticsRequest.Builder(
                    "/sdk/v1/$portalId/$projectId/channel/add",
                ).headers(
                    hashMapOf<String, String>().apply {
                        put("Authorization", authHeader)
                        put("mapid", mapId)
                        put("apid", apId)
                        put("Content-Encoding", "application/gzip")
                    },
                ).queryParams(
                    HashMap<String, String>().apply {
                        deviceId?.let { put("deviceid", it) }
                        anonDeviceId?.let { put("anondeviceid", it) }
                        put("appversionid", appVersionId)
                        put("frameworkid", frameworkId)
                    },
                ).body(token)
                    .build()
                    .let {
                        client.send(it, compressRequest = false)
                    }
            }
        } catch (e: Throwable) {
            // Any throwable from the request or from building it becomes a failed response, so the
            // rows are still counted as a failed attempt.
            DebugLogger.logError("Error while syncing push stats", e)
            AppticsResponse.failedResponse()
        }
        // Success deletes exactly the rows that were sent; failure increments their counter until
        // syncStats prunes them at maxRetries.
        dbWrapper.execute {
            if (response.success)
                pnStatsDao().deleteStats(ids)
            else
                pnStatsDao()
                    .incrementSyncFailedCounter(ids)
        }
        return response
    }

    enum class NFType {
        WITH_ID, ANON,
    }

    /**
     * Value holder for the stored registration state: the id, the kind of device id it was
     * registered with, and whether that registration is still pending.
     */
    class NFStatus(
        val nfId: String,
        val type: NFType,
        val dirty: Boolean,
    ) {
        /**
         * Compares all three fields, and hashCode below combines the same fields so that the two
         * stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NFStatus) return false
            if (nfId != other.nfId) return false
            if (type != other.type) return false
            if (dirty != other.dirty) return false
            return true
        }

        override fun hashCode(): Int {
            var result = nfId.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + if (dirty) 1 else 0
            return result
        }

        /**
         * These keys must match the ones loadStatus reads; renaming one makes every stored status
         * unreadable, which silently disables registerWithServer.
         */
        override fun toString(): String {
            return JSONObject().apply {
                put("type", type.name)
                put("isDirty", dirty)
                put("nfId", nfId)
            }.toString()
        }
    }
}
