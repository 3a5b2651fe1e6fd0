/*
 * Collects analytics engagements in memory, stores them as one grouped JSON row per collection,
 * and later uploads each stored row with authentication. processEngagement adds items on the
 * worker dispatcher, and processInMemEngagements turns the list into a payload and inserts it.
 * syncEngagements and flush then read the stored rows and send each one. The in-memory list and
 * its counter are shared state and are cleared together under processingMutex. A successful send
 * deletes its row and records "lastEngagementSyncedTime" in preferences, which flush reads to
 * space out its calls.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.isNetworkAvailable as isNetworkConnected
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

internal class AppticsEngagementManagerImpl @JvmOverloads constructor(
    internal val context: Context,
    private val appticsDb: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val preferences: SharedPreferences,
    //This dispatcher for processing each engagement data
    private val workerDispatcher: CoroutineDispatcher = engagementDispatcher
) : EngagementManager {


    /**
     * Number of in-memory engagements at which a sync is triggered.
     */
    private val batchSizeLimit = 10000


    /**
     * Changed only on workerDispatcher; the list and pendingCount are cleared together so the
     * counter matches what is waiting.
     */
    private val pendingEngagements: ArrayList<AppticsEngagement> = arrayListOf()
    /**
     * Counts additions since the last clear, not list reads, so the batch check in
     * processEngagement needs no access to the list.
     */
    private val pendingCount: AtomicInteger = AtomicInteger()


    internal val syncRetryLimit = 3



    private val flushRetryLimit = 3

    /**
     * Copied from each row's stored lastAttemptTimestamp in updateAndGetEngagementData.
     */
    private val lastAttemptTime = AtomicLong(0)

    /**
     * Makes overlapping calls to processInMemEngagements build and store payloads one at a time.
     */
    private val processingMutex = Mutex()
    private val spareMutex = Mutex()

    /**
     * Drops the engagement at once when device tracking is off; otherwise the add happens later on
     * the worker dispatcher.
     */
    override fun processEngagement(engagement: AppticsEngagement) {
        if(!appticsDeviceTrackingState.isDeviceTrackingEnabled()){
            DebugLogger.logDebug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }
        CoroutineScope(workerDispatcher).launch {
            pendingEngagements.add(engagement)
            // With the limit at 10000, the 10000th addition starts a non-forced sync, and that
            // sync first saves the list to the database.
            if (pendingCount.incrementAndGet() >= batchSizeLimit) syncEngagements(false)
        }
    }

    override suspend fun processInMemEngagements() {
        /**
         * Moves the in-memory engagements into the database as a single payload.
         * The mutex makes concurrent callers wait until the running collection is done.
         */


        if(!appticsDeviceTrackingState.isDeviceTrackingEnabled()){
            return
        }
        // Archived app versions keep their in-memory engagements but never store them.
        if(AppticsModule.isVersionArchived) return
        // A missing "engagement_tracking_status" preference counts as enabled.
        if(!AppticsCoreGraph.getPreferences().getBoolean("engagement_tracking_status",true)) return

        // The list is cleared even when buildPayload returns null or insertInDb returns without
        // inserting, so those engagements are dropped rather than kept for a later attempt. The
        // list is read on the worker that adds to it, so an engagement handed in meanwhile waits.
        withContext(workerDispatcher) { processingMutex.withLock {
            buildPayload()?.let { insertInDb(it)}
            pendingEngagements.clear()
            pendingCount.set(0)
        } }

    }

    /**
     * A null result from the database call is read as no data available.
     */
    override suspend fun isEngagementDataAvailable() = appticsDb.execute { engagementDao().countStats() }?.let { it>0 } ?: false

    override suspend fun syncEngagements(forceSync: Boolean) {
        withContext(workerDispatcher){

            processInMemEngagements()

            // A non-forced sync while offline stops after saving to the database, so stored rows
            // wait for a later sync.
            if(!forceSync && !isNetworkConnected(context)){
                return@withContext
            }

            val engagementIds = appticsDb.execute { engagementDao().getEngagementIds() } ?: return@withContext

            // Each row gets its retry count raised before the limit check. Counts 1, 2 and 3 are
            // sent, and from the fourth pass the count is 4 and the row is skipped but still
            // incremented.
            for (rowId in engagementIds) {
                val engagementStats = updateAndGetEngagementData(rowId) ?: continue
                if (engagementStats.retryCount > syncRetryLimit) continue
                sendEngagements(
                    rowId,
                    engagementStats.deviceRowId,
                    engagementStats.userRowId,
                    engagementStats.statsJson!!
                )
            }

        }

    }


    override suspend fun flush() {
        DebugLogger.logDebug("Flush Engagement Data")

        // If no sync was ever recorded the stored value is 0, so diff is roughly the current epoch
        // time and passes both checks.
        val diff = abs(
            preferences.getLong(
                "lastEngagementSyncedTime",
                0
            ) - System.currentTimeMillis()
        )

        // A diff of 0 falls outside 1..15000, so a flush in the same millisecond as the last
        // recorded sync is not stopped here.
        if(diff in 1..15000L){
            DebugLogger.logDebug("Engagement data cannot be flushed within 15seconds interval.")
            return
        }
        val isEngagementSyncBlocked = preferences.getBoolean("isEngagementSyncBlocked", false)

        // When the blocked flag is set, a flush within 60 seconds of the last sync is refused;
        // after that the flag alone does not stop it.
        if(isEngagementSyncBlocked && diff<60000L){
            DebugLogger.logDebug("Engagement data cannot be flushed at this moment, Throttling Error.")
            return
        }

        // Saves the in-memory list even when offline; only the upload needs the network.
        processInMemEngagements()

        if(isNetworkConnected(context)) {
            syncEngagements(true)
        }
    }

    /**
     * Groups entries by type into separate arrays. Entries whose toJson returns null, and types
     * not listed, are left out.
     */
    private fun buildPayload(): JSONObject? {
        val syncSessions = JSONArray()
        val syncEvents = JSONArray()
        val syncScreens = JSONArray()
        val syncApis = JSONArray()
        val syncAppUpdates = JSONArray()
        val syncRateUS = JSONArray()
        val syncRemoteConfig = JSONArray()
        val syncCrosspromo = JSONArray()



        pendingEngagements.forEach { e ->
            val json = e.toJson() ?: return@forEach
            when (e.getType()) {
                AppticsEngagementType.SESSIONS -> {
                    syncSessions.put(json)
                }
                AppticsEngagementType.EVENTS -> {
                    syncEvents.put(json)
                }
                AppticsEngagementType.APIS -> {
                    syncApis.put(json)
                }
                AppticsEngagementType.SCREEN -> {
                    syncScreens.put(json)
                }
                AppticsEngagementType.APPUPDATES -> {
                    syncAppUpdates.put(json)
                }
                AppticsEngagementType.REMOTECONFIG -> {
                    syncRemoteConfig.put(json)
                }
                AppticsEngagementType.CROSSPROMO -> {
                    syncCrosspromo.put(json)
                }
                AppticsEngagementType.RATEUS -> {
                    syncRateUS.put(json)
                }
                else -> {}
            }
        }

        val jsonBody = JSONObject().apply {

            if (syncSessions.length() > 0) put("sessions", syncSessions)
            if (syncEvents.length() > 0) put("events", syncEvents)
            if (syncScreens.length() > 0) put("screens", syncScreens)
            if (syncApis.length() > 0) put("apis", syncApis)
            // App update entries are nested one level deeper, as {"appupdates":{"popup":[...]}}.
            if (syncAppUpdates.length() > 0) put("appupdates", JSONObject().put("popup", syncAppUpdates))
            if (syncRateUS.length() > 0) put("rateus", (syncRateUS))
            if (syncCrosspromo.length() > 0) put("crosspromo", (syncCrosspromo))
            if (syncRemoteConfig.length() > 0) put("remoteconfig", (syncRemoteConfig))

        }

        // Null when nothing was grouped, so the caller inserts no empty row.
        return if(jsonBody.length() > 0) jsonBody else null
    }


    private suspend fun insertInDb(jsonBody: JSONObject){

        // Returns before any insert, so this payload is not stored.
        if(!appticsUserManager.getUserInfo()){
            DebugLogger.logDebug("Engagement tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }

        //Check tracking status is enabled.

        val trackingState = appticsDeviceTrackingState.getDeviceTrackingStatus()
        // Clears the list here as well, so engagements added while tracking was on are dropped.
        if(!appticsDeviceTrackingState.isDeviceTrackingEnabled()){
            pendingEngagements.clear()
            pendingCount.set(0)
            return
        }

        withContext(workerDispatcher) {
            // The row takes the device row id, the user manager's current retry counter value, the
            // payload as a string, and AppticsModule.lastUpdateTime as sessionStartTime.
            val engagementStats = EngagementStats(
                appticsDeviceManager.getDeviceRowId(),
                appticsUserManager.getRetryCounter().get()
            ).apply { statsJson = jsonBody.toString(); sessionStartTime = AppticsModule.lastUpdateTime }
            appticsDb.execute {
                engagementDao().insertStats(engagementStats)
            }
        }

    }

    /**
     * Returns a failed response without touching the row when offline. The retry count was already
     * raised by the caller, so offline forced syncs still use up attempts.
     */
    private suspend fun sendEngagements(rowId: Int, deviceRowId: Int, userRowId: Int, payload: String): AppticsResponse {
        if (!isNetworkConnected(context)) {
            return AppticsResponse.failedResponse()
        }

        // Any exception, such as unparsable stored JSON or a request error, turns into a failed
        // response instead of ending the sync loop.
        val appticsResponse = runCatching {
            val engagementJson = JSONObject(payload)
            // Rate-us entries that carry a popup source are left out of the request.
            if (engagementJson.has("rateus")) {
                val rateUs = engagementJson.getJSONArray("rateus")
                // Only the first rate-us entry is checked; if it has "popupsource", the whole
                // "rateus" array is removed from the request.
                if (rateUs.length() > 0 && rateUs.getJSONObject(0).has("popupsource")) {
                    engagementJson.remove("rateus")
                }
            }
            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, token, deviceInfo, userInfo ->
                sendEngagementsRequest(network, token, deviceInfo, userInfo, engagementJson, rowId)
            }
        }.getOrNull() ?: AppticsResponse.failedResponse()

        updateEngagementsWithResponse(appticsResponse, rowId)
        return appticsResponse
    }

    /**
     * Only success changes stored state: it deletes the row and stamps the sync time that flush
     * measures against. A failure leaves the row for a later sync.
     */
    private suspend fun updateEngagementsWithResponse(response: AppticsResponse, rowId: Int) {
        appticsDb.execute {
            if (response.isSuccess) {
                engagementDao().deleteStats(rowId)
                preferences.edit().putLong("lastEngagementSyncedTime", System.currentTimeMillis()).apply()
            }
        }
    }

    /**
     * Raises the stored retry count by one and saves it, then returns the updated row, or null
     * when the row is missing.
     */
    internal suspend fun updateAndGetEngagementData(rowId: Int): EngagementStats? {
        val engagement = appticsDb.execute { engagementDao().getStatsByRowId(rowId) }
        if (engagement == null) {
            DebugLogger.logDebug("Engagement with rowId $rowId not found.")
            return null
        }

        // Holds the row's stored last attempt time; this method does not change lastAttemptTimestamp.
        lastAttemptTime.set(engagement.lastAttemptTimestamp)
        // firstAttemptTimestamp is set once, on the move from 0 to 1, and kept on later attempts.
        if (engagement.retryCount == 0) {
            // For example, a new row goes from 0 to 1 and gets its first-attempt time, while a row
            // at 2 goes to 3 with that time unchanged.
            engagement.retryCount = 1
            engagement.firstAttemptTimestamp = System.currentTimeMillis()
        } else {
            engagement.retryCount = engagement.retryCount + 1
        }

        // Saved before sending, so an attempt is counted even if the process stops during the
        // upload.
        appticsDb.execute { engagementDao().updateStats(engagement) }

        DebugLogger.logDebug(
            "Engagement with rowId $rowId updated with retry count ${engagement.retryCount}" +
                " and timestamps. First Attempt: ${engagement.firstAttemptTimestamp}, Last Attempt: ${engagement.lastAttemptTimestamp}"
        )
        return engagement
    }

}
