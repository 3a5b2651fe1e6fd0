/*
 * Records a non-fatal exception when the boolean from getUserInfo allows it. Under exceptionMutex
 * it builds a NonFatalStats row, inserts it, then calls rotateNonFatals with the same timestamp on
 * the IO dispatcher. Holding the mutex across both steps keeps concurrent calls from interleaving
 * an insert with a rotation.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.addNonFatal(timestamp: Long, statJson: JSONObject) {
    val isNonFatalEnabled = appticsUserManager.getUserInfo()

    if (!isNonFatalEnabled) {
        DebugLogger.logDebug("Nonfatal tracking for the current customer ID is turned off in the Apptics Console.")
        return
    }

    exceptionMutex.withLock {
        var deviceId = appticsDeviceManager.getDeviceRowId()
        if (deviceId == -1) {
            val deviceInfo = appticsDeviceManager.getDeviceInfo()
            // Unlike addCrash, there is no refresh here; missing device info skips the event
            // without storing anything.
            if (deviceInfo == null) {
                DebugLogger.logDebug("AppticsCrashTracker - Device Info is null.")
                return@withLock
            }
            deviceId = deviceInfo.rowId
        }

        // The counter value is used directly as the user id, with no fetch when it is -1; statuses
        // 4 and 6 force -1.
        var userId = appticsUserManager.getRetryCounter().get()
        val deviceTrackingStatus = appticsDeviceTrackingState.getDeviceTrackingStatus()
        if (deviceTrackingStatus == 4 || deviceTrackingStatus == 6) {
            userId = -1
        }

        val statsObj = NonFatalStats(timestamp, deviceId, userId)
        val json = statJson.toString()
        statsObj.nonFatalJson = json
        // The event timestamp doubles as the session start time.
        statsObj.sessionStartTime = timestamp

        DebugLogger.logDebug("AppticsCrashTracker - Non Fatal Stats: ${statsObj.nonFatalJson}")

        appticsDB.execute {
            nonFatalDao().insertStats(statsObj)
            DebugLogger.logDebug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
        }

        DebugLogger.logDebug("AppticsCrashTracker - Rotate non fatals.")
        // Rotation still runs when execute produced nothing, since that result is not checked.
        withContext(Dispatchers.IO) { rotateNonFatals(timestamp) }
    }

}
