/*
 * Stores an ANR report as a row in the local ANR table and then tries at once to upload it through
 * the authenticated network layer. After the upload, the row is deleted on success; on failure it
 * is kept and its failure counter is bumped. A Mutex makes each record, send and update cycle on
 * an instance finish before the next one starts. Sync attempt counts and times are kept on the row
 * and sent as request values. latestTimestamp passes the fetched row's timestamp on to the attempt
 * reset done after unknown-host failures.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.encryptPayload
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.getNetworkType
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.getTimeZone
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class ANRManagerImpl(
    private val context: Context,
    private val dbWrapper: AppticsDBWrapper,
    private val deviceManager: AppticsDeviceManager,
    private val deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val authProtocol: AppticsAuthProtocol,
    private val userManager: AppticsUserManager
) : ANRManager {

    override fun recordANR(anrObject: JSONObject, timestamp: Long) {
        // Each call starts a fresh IO coroutine and returns at once, so the caller never waits on
        // the database or the network.
        CoroutineScope(Dispatchers.IO).launch {
            // Only one ANR is recorded and sent at a time.
            mutex.lock()
            // The finally block releases the lock even when storing or sending throws, so later
            // ANRs are not blocked forever.
            try {
                val anrStats = addANR(timestamp, anrObject)
                // A null result means nothing was stored, because tracking was off or the insert
                // failed, so there is nothing to send.
                if (anrStats != null) {
                    // The single report is wrapped in an array because the request body carries it
                    // under exceptiondetails as a list.
                    val anrDetails = JSONArray().put(JSONObject(anrStats.anrJson))
                    val processRows = arrayListOf(anrStats.rowId)
                    val syncResponse = sendANR(anrStats.deviceRowId, anrStats.userRowId, processRows, anrDetails)

                    // The row stays in the database on failure, and the scheduled stats sync can
                    // pick it up later.
                    if (!syncResponse.isSuccess) {
                        AppticsModule.scheduleStatsSync()
                        DebugLogger.logDebug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }

                    // This runs on both outcomes: a successful response deletes the row, and a
                    // failed one updates its counters.
                    updateANRResponseWithDB(syncResponse, arrayListOf(anrStats.rowId))
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Shared by every recordANR call on this instance.
     */
    private val mutex = Mutex()
    private val maxRetryCount = 3
    /**
     * Set from the fetched row before each send and read only when attempts are reset after an
     * unknown-host failure; it starts at 0.
     */
    private val latestTimestamp = AtomicLong(0)

    private suspend fun addANR(timestamp: Long, anrObject: JSONObject): ANRStats? = withContext(Dispatchers.IO) {
        val agentId = when {
            // All three conditions must hold, or no row is written.
            deviceTrackingState.isDeviceTrackingOptedIn() && !AppticsModule.isVersionArchived && AppticsModule.isErrorTrackingEnabled() -> {
                val id = deviceManager.getDeviceRowId()
                // -1 means no stored device row id. The current device info is used instead, and
                // if that is null the whole addANR returns null.
                if (id == -1) {
                    (deviceManager.getCurrentDeviceInfo() ?: return@withContext null).rowId
                } else {
                    id
                }
            }
            else -> {
                DebugLogger.logDebug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")
                DebugLogger.logDebug(
                    "AppticsCrashTracker - Apptics Crash Tracker: ${deviceTrackingState.isDeviceTrackingOptedIn()}, Version Archived: ${AppticsModule.isVersionArchived}, Error Tracking Status: ${AppticsModule.isErrorTrackingEnabled()}"
                )
                return@withContext null
            }
        }
        // The value from getRetryCounter() is used as the user row id here; -1 triggers
        // fetchUserId, and the id stays -1 if that returns null.
        var appticsUserId = userManager.getRetryCounter().get()
        if (appticsUserId == -1) {
            val userInfo = userManager.fetchUserId()
            appticsUserId = userInfo?.rowId ?: -1
        }
        // Tracking statuses 4 and 6 give -1; for example, status 4 gives -1, while any other
        // status passes appticsUserId through.
        val appticsDeviceId = when (deviceTrackingState.getDeviceTrackingStatus()) {
            4, 6 -> -1
            else -> appticsUserId
        }
        val anrStats = ANRStats(
            timestamp, agentId, appticsDeviceId
        )
        anrStats.anrJson = anrObject.toString()
        anrStats.libraryVersion = getSdkVersion()

        // A null from execute aborts with null. The Long row id from insert is narrowed to Int.
        val rowId = dbWrapper.execute {
            anrDao().insert(anrStats).toInt()
        } ?: return@withContext null
        DebugLogger.logDebug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $rowId")
        // The row id is kept on the object so recordANR can send, update and delete exactly this
        // row.
        anrStats.rowId = rowId
        anrStats
    }

    /**
     * Loads the given rows and counts one more sync attempt on each. A row with 0 attempts becomes
     * 1 and gets the current time; a row with 2 becomes 3 and keeps its old previousSyncTime.
     * Returns the first row, whose values go into the request, or null if none were found.
     */
    private suspend fun updateAndGetANRStatsDataForSync(processRows: ArrayList<Int>): ANRStats? {
        val crashStats = dbWrapper.execute {
            anrDao().getANRStatsForRows(processRows)
        }

        if (crashStats.isNullOrEmpty()) {
            DebugLogger.logDebug("Non fatal with rowId $processRows not found.")
            return null
        }

        val previousSyncAt = System.currentTimeMillis()

        val stats = crashStats.first()

        latestTimestamp.set(stats.timestamp)

        crashStats.forEach { stats ->
            if (stats.syncAttempts == 0) {
                stats.syncAttempts = 1
                stats.previousSyncTime = previousSyncAt
            } else {
                stats.syncAttempts += 1
            }
        }

        // The new counts are saved before the request is built, so an attempt is counted even if
        // the call fails.
        dbWrapper.execute {
            anrDao().update(crashStats)
        }
        return stats
    }

    private suspend fun sendANR(
        deviceRowId: Int,
        userRowId: Int,
        processRows: ArrayList<Int>,
        anrDetails: JSONArray
    ): AppticsResponse = withContext(Dispatchers.IO) {

        // The lambda receives the network client, token, device info and user info; the response
        // it returns is the result of sendANR.
        authProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId, { network, accessToken, deviceInfo, userInfo ->

            val crashStats = updateAndGetANRStatsDataForSync(processRows)

            val previousSyncAt = System.currentTimeMillis()
            val isDebugMode = AppticsModule.isDebugMode
            val bearerToken = "Bearer $accessToken"
            val appVersionId = deviceInfo.appVersionId
            val packageName = context.packageName
            // The device id is sent only for a known user, and the anonymous id only when user
            // info is null.
            val deviceId = deviceInfo.deviceId.takeIf { userInfo != null }
            // A blank org id is treated as absent.
            val orgId = userInfo?.orgId?.takeIf { !it.isBlank() }
            val anonymousId = deviceInfo.anonymousId.takeIf { userInfo == null }
            val userId = userInfo?.userId
            val exceptionObj = JSONObject().apply {
                put("meta", deviceInfo.toJSON())
                put("exceptiondetails", anrDetails)
            }.toString()

            // The combined meta and exceptiondetails JSON is encrypted before it is sent.
            val encryptedString = context.encryptPayload(exceptionObj)
            val timeZone = getTimeZone()
            val networkType = getNetworkType()
            val exceptionType = "anr"
            // These three values are null when the row could not be loaded.
            val anrProcessCount = crashStats?.syncAttempts
            val lastAnrProcessedAt = crashStats?.previousSyncTime
            val exceptionTimestamp = crashStats?.timestamp
            val request = AppticsHttpService.buildExceptionRequest(
                isDebugMode,
                exceptionType,
                bearerToken,
                appVersionId,
                deviceInfo.appId,
                packageName,
                deviceId,
                anonymousId,
                orgId,
                userId,
                encryptedString,
                timeZone,
                networkType,
                deviceInfo.appVersionName,
                deviceInfo.osVersion,
                anrProcessCount,
                lastAnrProcessedAt,
                exceptionTimestamp
            )

            val response = network.callWith(request, false)

            // The sync time is written after every attempt, whatever the response, and replaces
            // the previousSyncTime set earlier.
            updatePreviousSyncANRStatsTimestampToDatabase(processRows, previousSyncAt)

            response
        })
    }

    private suspend fun updateANRResponseWithDB(response: AppticsResponse, processRows: ArrayList<Int>) {
        dbWrapper.execute {
            if (response.isSuccess) {
                anrDao().deleteRows(processRows)
                DebugLogger.logDebug("AppticsCrashTracker - Sent ANRs have been cleared.")
            } else {
                anrDao().incrementSyncFailedCounter(processRows)
                // An unknown host leads to an extra reset of the attempts, on top of the failure
                // counter increment.
                if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    // Reset the attempts when the host could not be resolved.
                    resetAttemptsANR(processRows)
                }
                DebugLogger.logDebug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processRows")
            }
        }
    }

    /**
     * Passes the timestamp saved by the last updateAndGetANRStatsDataForSync, or 0 if none ran
     * yet, along with the rows to the reset query.
     */
    private suspend fun resetAttemptsANR(processRows: ArrayList<Int>) {
        dbWrapper.execute {
            anrDao().apply {
                resetAttempts(
                    processRows, latestTimestamp.get()
                )
                DebugLogger.logDebug("AppticsCrashTracker - Reset attempts for rows: $processRows")
            }
        }
    }

    /**
     * Called once per send attempt, right after the network call returns.
     */
    private suspend fun updatePreviousSyncANRStatsTimestampToDatabase(
        processRows: ArrayList<Int>,
        previousSyncAt: Long
    ) {
        dbWrapper.execute {
            anrDao().updatePreviousSyncTime(
                processRows, previousSyncAt
            )
        }
    }

}
