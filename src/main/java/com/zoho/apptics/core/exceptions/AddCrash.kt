/*
 * Persists a crash report. The JSON is first saved to preferences as the last crash. If tracking
 * allows it, the report is linked to device and user row ids and inserted as a CrashStats row, and
 * that row is returned with its id. Any early exit returns null.
 */
package com.zoho.apptics.core.exceptions

import androidx.core.content.edit
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.execute
import org.json.JSONObject

/*
 *This function is used to create a CrashStats object and stores it into a local database.
 */

@Throws(Exception::class)
internal suspend fun ExceptionManagerImpl.addCrash(statJson: JSONObject, force: Boolean): CrashStats? {
    val json = statJson.toString()
    DebugLogger.logDebug("AppticsCrashTracker - Last crash has been stored.")
    // This runs before the tracking check, so the last crash JSON is kept even when no row is
    // inserted below.
    preferences.edit {
        putString("lastCrashInfo", json)
    }

    // force only bypasses the device-tracking opt-in; an archived version or disabled error
    // tracking still blocks the insert. For example, opted out with force true, not archived and
    // tracking enabled gives true.
    val hasTrackerEnabled = (appticsDeviceTrackingState.isDeviceTrackingOptedIn() || force) && !AppticsModule.isVersionArchived && AppticsModule.isErrorTrackingEnabled()
    if (!hasTrackerEnabled) {
        DebugLogger.logDebug("AppticsCrashTracker - The Crash Tracker has been disabled or app version was archived.")

        DebugLogger.logDebug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isDeviceTrackingOptedIn()}, Version Archived: ${AppticsModule.isVersionArchived}, Error Tracking Status: ${AppticsModule.isErrorTrackingEnabled()}")
        // Marks the last crash as untracked before returning null.
        preferences.edit {
            putBoolean("isLastCrashTracked", false)
        }
        return null
    }

    clearExceptions()
    var deviceId = appticsDeviceManager.getDeviceRowId()
    // -1 means there is no stored device row id, so device info is fetched and refreshed once if
    // missing. Null is returned if it is still missing.
    if (deviceId == -1) {
        var deviceInfo = appticsDeviceManager.getDeviceInfo()
        if (deviceInfo == null) {
            appticsDeviceManager.refreshDeviceInfo()

            deviceInfo = appticsDeviceManager.getDeviceInfo() ?: return null
        }
        deviceId = deviceInfo.rowId
    }

    // -1 triggers fetchUserId; if that yields nothing, userId stays -1.
    var userId = appticsUserManager.getRetryCounter().get()
    if (userId == -1) {
        userId = appticsUserManager.fetchUserId()?.rowId ?: -1
    }

    val deviceTrackingStatus = appticsDeviceTrackingState.getDeviceTrackingStatus()
    // A forced crash, or tracking status 4 or 6, stores -1 and drops the user link even after the
    // lookup above.
    if (force) {
        userId = -1
    } else if (deviceTrackingStatus == 4 || deviceTrackingStatus == 6) {
        userId = -1
    }

    val statsObj = CrashStats(deviceId, userId)
    statsObj.crashJson = json
    statsObj.sessionStartTime = AppticsModule.lastUpdateTime
    DebugLogger.logDebug("AppticsCrashTracker - CrashStats: ${statsObj.crashJson}")

    // Insert the CrashStats object into the database and it returns the last inserted row ID.
    val lastInsertedRowID = appticsDB.execute {
        // toInt narrows the returned Long row id; a null result from execute makes the function
        // return null.
        crashDao().insertCrashStats(statsObj).toInt()
    } ?: return null

    DebugLogger.logDebug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: $lastInsertedRowID")

    // The row id is set only after the insert, so the returned object carries the id of its stored
    // row.
    statsObj.rowId = lastInsertedRowID
    return statsObj
}
