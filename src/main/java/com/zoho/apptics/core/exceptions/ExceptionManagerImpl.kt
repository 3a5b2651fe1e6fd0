/*
 * Stores crash and non-fatal exception records through a database wrapper and uploads them in
 * batches, one group per device and user row pair. saveException and logException check the user,
 * tracking, archive and module flags before adding records on the IO dispatcher. syncExceptions
 * and uploadExceptions each hold their own mutex and then walk the pending groups. Both sync loops
 * read and write the same preference keys, "lastExceptionsSyncedTime" and
 * "isExceptionSyncBlocked", so a crash sync also throttles a non-fatal sync. Before each send,
 * retry counters are raised and the records are reshaped into one common JSON form.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.compressPayload as preparePayload
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gets its database, network, device, user and preference collaborators from the constructor, so
 * all state that must outlive a sync lives in the database rows or in preferences.
 */
class ExceptionManagerImpl(
    private val context: Context,
    internal val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    internal val appticsDeviceManager: AppticsDeviceManager,
    internal val appticsUserManager: AppticsUserManager,
    internal val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    internal val preferences: SharedPreferences,
) : ExceptionManager {

    private val workerDispatcher = Dispatchers.IO
    internal val exceptionMutex: Mutex = Mutex()

    // 500kb
    private val maxBatchLength = 500000
    internal val crashRetryLimit = 3
    internal val nonFatalRetryLimit = 3

    /**
     * Holds the lastAttemptTimestamp of the first record in the most recent crash batch, read
     * before that batch's counters are raised.
     */
    internal val lastCrashTime = AtomicLong(0L)
    internal val lastNonFatalTime = AtomicLong(0L)

    /**
     * Stops overlapping crash syncs. Non-fatal syncs use a separate mutex, so the two kinds can
     * run at the same time while sharing the throttle preferences.
     */
    internal val crashSyncMutex: Mutex = Mutex()
    internal val nonFatalSyncMutex: Mutex = Mutex()

    /**
     * Wraps the device metadata under "meta" and the records under "exceptiondetails" in one JSON
     * object, then passes its text to compressPayload, imported here as preparePayload.
     */
    private fun buildExceptionPayload(
        crashStatsArray: JSONArray,
        appticsDeviceInfo: AppticsDeviceInfo
    ): String {
        val jsonObject = JSONObject()
        jsonObject.put("meta", appticsDeviceInfo.toJson())
        jsonObject.put("exceptiondetails", crashStatsArray)
        val crashPayLoad = jsonObject.toString()
        return preparePayload(context, crashPayLoad)
    }

    /**
     * Reports true only when isExceptionDataAvailable returns a non-null count above zero.
     */
    override suspend fun fetchExceptions(): Boolean {
        val count = isExceptionDataAvailable()
        return count != null && count > 0
    }

    override suspend fun saveException(
        exceptionJson: JSONObject,
        isLiveIssue: Boolean,
        isOSLiveIssue: Boolean,
        isBlockingIssue: Boolean
    ) {
        // If getUserInfo returns false, the exception is dropped and nothing is stored.
        if (!appticsUserManager.getUserInfo()) {
            DebugLogger.logDebug("Crash tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        withContext(Dispatchers.IO) {
            addCrash(exceptionJson, isLiveIssue)
        }
    }


    override suspend fun uploadExceptions() {
        withContext(workerDispatcher) {
            nonFatalSyncMutex.withLock { syncNonFatalByBatches() }
        }
    }


    /**
     * Deletes no rows. It only sets the "isLastCrashTracked" preference to true.
     */
    override fun clearExceptions() {
        preferences.edit().putBoolean("isLastCrashTracked", true).apply()
    }

    override fun logException(exceptionJson: JSONObject) {
        // The session time is read once here, so the stored record keeps the value seen at call
        // time even if it changes before the coroutine runs.
        val updateTime = AppticsModule.lastUpdateTime
        if (updateTime == 0L) {
            DebugLogger.logDebug("AppticsCrashTracker - Session start time is 0, cannot add non-fatal stats.")
            return
        }
        if (appticsDeviceTrackingState.isDeviceTrackingOptedIn().not() || AppticsModule.isVersionArchived || AppticsModule.isErrorTrackingEnabled().not()) {
            DebugLogger.logDebug("AppticsCrashTracker - The Crash Tracker has been disabled, the app version has been archived, or the Crash Tracker module was not added.")
            DebugLogger.logDebug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isDeviceTrackingOptedIn()}, " +
                    "Version Archived: ${AppticsModule.isVersionArchived}, " +
                    "Error Tracking Status: ${AppticsModule.isErrorTrackingEnabled()}")
            return
        }
        // Runs in a new scope that nobody waits on, so the caller returns before the record is
        // stored and is never told about failures.
        CoroutineScope(workerDispatcher).launch {
            addNonFatal(updateTime, exceptionJson)
        }
    }

    override suspend fun syncExceptions() {
        withContext(workerDispatcher) {
            crashSyncMutex.withLock { syncCrashesByBatches() }
        }
    }

    /**
     * The value string is sent to the server as the exception type of a batch.
     */
    enum class ExceptionType(val value: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }

    /**
     * ANR returns null. CRASH and NONFATAL raise the stored retry counters and return the counts
     * and timestamps of the first record. If no rows are found, they return a RetryInfo with every
     * field null, not null itself.
     */
    private suspend fun getRetryInfo(type: ExceptionType, ids: ArrayList<Int>): RetryInfo? {
        if (type == ExceptionType.CRASH) {
            val updateStatsData = updateAndGetCrashStatsData(ids)
            return RetryInfo(
                updateStatsData?.retryCount,
                updateStatsData?.firstAttemptTimestamp,
                updateStatsData?.lastAttemptTimestamp
            )
        } else if (type == ExceptionType.NONFATAL) {
            val updateAndGetNonFatalStatsData = updateAndGetNonFatalStatsData(ids)
            return RetryInfo(
                updateAndGetNonFatalStatsData?.retryCount,
                updateAndGetNonFatalStatsData?.firstAttemptTimestamp,
                updateAndGetNonFatalStatsData?.lastAttemptTimestamp
            )
        }
        return null
    }

    private suspend fun sendExceptions(
        isRetry: Boolean,
        deviceRowId: Int,
        userRowId: Int,
        type: ExceptionType,
        ids: ArrayList<Int>,
        exceptionArray: JSONArray
    ): AppticsResponse = withContext(Dispatchers.IO) {
        // If no device info exists for the row id, an error response is returned and nothing goes
        // over the network. Retry counters are raised by getRetryInfo before the send, whatever
        // its outcome.
        val deviceInfo = appticsDeviceManager.getDeviceInfo(deviceRowId) ?: return@withContext AppticsResponse.errorResponse()
        val retryInfo = getRetryInfo(type, ids)
        val payload = buildExceptionPayload(exceptionArray, deviceInfo)
        appticsAuthProtocol.sendExceptions(deviceInfo, userRowId, type.value, payload, retryInfo, isRetry)
    }

    /**
     * Crash groups are read before the throttle checks, so a throttled call still costs one query.
     */
    internal suspend fun syncCrashesByBatches() {
        val crashGroups = appticsDB.execute { getCrashGroups() }
        val lastSyncedTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDiff = abs(lastSyncedTime - System.currentTimeMillis())
        // abs counts a stored time in the future as well. Example: the last sync was 10,000 ms
        // ago, so timeDiff is 10000, which falls in 1..15000, and the call returns. A stored 0
        // gives a huge difference and passes.
        if (timeDiff in 1L..15000L) {
            DebugLogger.logDebug("Crashes cannot be flushed within 15seconds interval.")
            return
        }
        // After a throttling response, syncs stay blocked for 60 s from the last sync time. After
        // that the flag is still set, but the check passes.
        if (preferences.getBoolean("isExceptionSyncBlocked", false) && timeDiff < 60000L) {
            DebugLogger.logDebug("Crashes cannot be synced at this moment, Throttling Error")
            return
        }
        if (!crashGroups.isNullOrEmpty()) {
            // Drop crashes older than a week.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -7)
            // Pruning runs after crashGroups was read, so the loop still visits every group from
            // the earlier list.
            appticsDB.execute { removeOldCrashes(this, calendar) }
        }
        if (crashGroups == null) {
            return
        }
        // Each group is sent as its own request.
        for (group in crashGroups) {
            val crashStatsArray = JSONArray()
            val ids = ArrayList<Int>()
            var nextCrash: CrashStats? = appticsDB.execute { findNextCrash(group) }
            var batchLength = 0
            // Fill the batch until the body length limit is reached.
            while (nextCrash != null && batchLength < maxBatchLength) {
                // The next record's raw length is added to the current serialized length. Example:
                // a batch of 499,000 plus a record of 2,000 gives 501,000, which is over 500,000,
                // so that record waits for a later sync.
                if (nextCrash.crashJson!!.length + batchLength > maxBatchLength) {
                    DebugLogger.logDebug("AppticsCrashTracker - The crash body length has exceeded ${nextCrash.crashJson!!.length + batchLength}.")
                    break
                }
                crashStatsArray.put(JSONObject(nextCrash.crashJson!!))
                ids.add(nextCrash.rowId)
                // The length is measured from the serialized array, brackets and commas included,
                // not from the sum of the record lengths.
                batchLength = crashStatsArray.toString().length
                nextCrash = appticsDB.execute { findCrashStats(nextCrash!!, group) }
            }
            // If the group yields no records, no request is made and the loop moves to the next
            // group.
            if (crashStatsArray.length() <= 0) {
                DebugLogger.logDebug("AppticsCrashTracker - Crash Stats Array is Empty.")
                continue
            }
            val response = sendExceptions(
                false,
                group.deviceRowId,
                group.userRowId,
                ExceptionType.CRASH,
                ids,
                normalizeExceptionArray(crashStatsArray)
            )
            // Any response except UNKNOWN_HOST counts as reaching the server and starts the 15 s
            // gap, even an error response.
            if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            // On throttling, the block flag is set, the retry attempts for this batch are reset,
            // and the whole sync stops. Groups not yet sent wait for a later call.
            if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                resetAttemptsCrashes(ids)
                return
            }
            // Any other response clears the block flag. handleCrashResponse then updates the sent
            // rows from the response.
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            updateCrashWithResponse(response, ids)
        }
    }

    /**
     * Same batching as the crash sync, but here the throttle checks run before the database is
     * queried.
     */
    internal suspend fun syncNonFatalByBatches() {
        val lastSyncedTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDiff = abs(lastSyncedTime - System.currentTimeMillis())
        if (timeDiff in 1L..15000L ||
            (preferences.getBoolean("isExceptionSyncBlocked", false) && timeDiff < 60000L)
        ) {
            return
        }
        val nonFatalGroups = appticsDB.execute { pendingNonFatalCount() }
        if (!nonFatalGroups.isNullOrEmpty()) {
            // Drop non-fatals older than a week.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -7)
            appticsDB.execute { removeOldNonFatals(this@ExceptionManagerImpl, calendar) }
        }
        if (nonFatalGroups == null) {
            return
        }
        for (group in nonFatalGroups) {
            val nonFatalStatsArray = JSONArray()
            val ids = ArrayList<Int>()
            var nextNonFatal: NonFatalStats? = appticsDB.execute { nextNonFatalStats(group) }
            var batchLength = 0
            // Fill the batch until the body length limit is reached.
            while (nextNonFatal != null && batchLength < maxBatchLength) {
                if (nextNonFatal.nonFatalJson!!.length + batchLength > maxBatchLength) {
                    DebugLogger.logDebug("AppticsCrashTracker - The crash body length has exceeded ${nextNonFatal.nonFatalJson!!.length + batchLength}.")
                    break
                }
                nonFatalStatsArray.put(JSONObject(nextNonFatal.nonFatalJson!!))
                ids.add(nextNonFatal.rowId)
                batchLength = nonFatalStatsArray.toString().length
                nextNonFatal = appticsDB.execute { updateNonFatalStats(nextNonFatal!!, group) }
            }
            if (nonFatalStatsArray.length() <= 0) {
                DebugLogger.logDebug("AppticsCrashTracker - Non fatal Stats Array is Empty.")
                continue
            }
            val response = sendExceptions(
                false,
                group.deviceRowId,
                group.userRowId,
                ExceptionType.NONFATAL,
                ids,
                normalizeExceptionArray(nonFatalStatsArray)
            )
            if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                resetAttemptsNonFatals(ids)
                return
            }
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            updateNonFatalWithResponse(response, ids)
        }
    }

    private suspend fun resetAttemptsCrashes(ids: ArrayList<Int>) {
        appticsDB.execute { resetAttemptsCrashes(ids, this) }
    }

    internal suspend fun resetAttemptsNonFatals(ids: ArrayList<Int>) {
        appticsDB.execute { resetAttemptsNonFatals(ids, this) }
    }

    private suspend fun updateCrashWithResponse(response: AppticsResponse, ids: ArrayList<Int>) {
        appticsDB.execute { handleCrashResponse(response, ids, this@ExceptionManagerImpl) }
    }

    /**
     * Passes the ids first and the response second, so this calls the other
     * updateNonFatalWithResponse with those parameter types, not itself.
     */
    private suspend fun updateNonFatalWithResponse(response: AppticsResponse, ids: ArrayList<Int>) {
        updateNonFatalWithResponse(ids, response)
    }

    /**
     * Loads every row in the batch and raises each retry counter. Example: a count of 0 becomes 1
     * and sets firstAttemptTimestamp to now, while 2 becomes 3. All rows are written back, and the
     * first row is returned.
     */
    private suspend fun updateAndGetCrashStatsData(ids: ArrayList<Int>): CrashStats? {
        val crashStats = appticsDB.execute { crashesByRowIds(ids) }
        if (crashStats.isNullOrEmpty()) {
            DebugLogger.logDebug("Engagement with rowId $ids not found.")
            return null
        }
        val currentTime = System.currentTimeMillis()
        lastCrashTime.set(crashStats.first().lastAttemptTimestamp)
        crashStats.forEach { stats ->
            if (stats.retryCount == 0) {
                stats.retryCount = 1
                stats.firstAttemptTimestamp = currentTime
            } else {
                stats.retryCount = stats.retryCount + 1
            }
        }
        appticsDB.execute { updateCrashStats(crashStats) }
        return crashStats.first()
    }


    /**
     * Works like updateAndGetCrashStatsData for non-fatal rows. lastNonFatalTime gets the first
     * row's previous lastAttemptTimestamp.
     */
    private suspend fun updateAndGetNonFatalStatsData(ids: ArrayList<Int>): NonFatalStats? {
        val nonFatalStats = appticsDB.execute { fetchNonFatalsByIds(ids) }
        if (nonFatalStats.isNullOrEmpty()) {
            DebugLogger.logDebug("Non fatal with rowId $ids not found.")
            return null
        }
        val currentTime = System.currentTimeMillis()
        lastNonFatalTime.set(nonFatalStats.first().lastAttemptTimestamp)

        nonFatalStats.forEach { stats ->
            if (stats.retryCount == 0) {
                stats.retryCount = 1
                stats.firstAttemptTimestamp = currentTime
            } else {
                stats.retryCount = stats.retryCount + 1
            }
        }
        appticsDB.execute { nonFatalDao().updateNonFatals(nonFatalStats) }
        return nonFatalStats.first()
    }


    /**
     * Changes the record objects in place and adds them to a new array. A record that already has
     * "errortype" is kept as it is, so running this twice changes nothing.
     */
    private fun normalizeExceptionArray(
        crashStatsArray: JSONArray
    ): JSONArray {
        val normalizedArray = JSONArray()
        for (index in 0 until crashStatsArray.length()) {
            if (crashStatsArray.optJSONObject(index).has("errortype")) {
                normalizedArray.put(crashStatsArray.optJSONObject(index))
                // Already normalized, keep as is
                continue
            }
            val exception = crashStatsArray.getJSONObject(index)
            // React Native records have their message moved to "message", are tagged
            // "reactnative", and lose "numberofoccurance".
            if (exception.has("reactnativemessage")) {
                // Process React Native crash JSON (except happendat)
                // Rename keys
                exception.renameKey("reactnativemessage", "message")
                exception.put("errortype", "reactnative")
                // Remove unnecessary fields
                exception.remove("numberofoccurance")

            } else {
                // Process Native crash JSON (except happendat)
                // Rename keys
                exception.renameKey("crash", "message")
                // A native record has either "crash" or "nonfatal". renameKey skips a missing key,
                // so whichever one is present becomes "message".
                exception.renameKey("nonfatal", "message")
                exception.remove("networkbandwidth")
                // This must run before "happendat" is renamed below, and get throws if the key is
                // missing. Example: {"crash":"x","happendat":5} becomes message "x",
                // listofhappenedtime 5, errortype "native", happenedcount 1, happenedat 5.
                exception.put("listofhappenedtime", exception.get("happendat"))
                exception.put("errortype", "native")
                exception.renameKey("batteryin", "batterystatus")
            }
            // Every reshaped record, of either kind, is sent with a count of 1.
            exception.put("happenedcount", 1)
            // Rename happendat to happenedat (common to both JSONs)
            exception.renameKey("happendat", "happenedat")
            normalizedArray.put(exception)
        }
        return normalizedArray
    }

    // Moves the value of oldKey to newKey when oldKey is present
    private fun JSONObject.renameKey(oldKey: String, newKey: String) {
        // opt returns null for a missing key, so nothing changes. If newKey already exists, its
        // old value is replaced.
        opt(oldKey)?.let {
            remove(oldKey)
            put(newKey, it)
        }
    }

}
