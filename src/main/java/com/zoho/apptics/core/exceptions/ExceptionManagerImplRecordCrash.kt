/*
 * Stores a new crash and, when allowed, uploads just that crash straight away. addCrash supplies
 * the stored row's id, its event JSON and the counts sent with the upload, and the server's
 * response is then applied to the same id.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.recordCrash(
    crashJson: JSONObject,
    isFirstCrash: Boolean,
    isSyncFlowEnabledByAPI: Boolean,
    isTimedSync: Boolean
) {
    // A null result from addCrash ends the call here, so nothing is uploaded.
    val (totalAndroidCrashes, androidCrashesRetryCount, id, eventsJson) = addCrash(
        crashJson,
        isFirstCrash
    ) ?: return
    // Timed syncs go ahead only when the API enabled the sync flow
    if (isSyncFlowEnabledByAPI || !isTimedSync) {
        DebugLogger.logDebug("AppticsCrashTracker - Enter Attempt Sync or Timed Sync")
        // Only the crash just stored goes out, as a one-item id list and a one-item event array.
        val crashIds = arrayListOf(id)
        val eventJsonArray = JSONArray()
        eventJsonArray.put(JSONObject(eventsJson))
        val response =
            sendExceptions(
                isSyncFlowEnabledByAPI = isSyncFlowEnabledByAPI,
                totalCount = totalAndroidCrashes,
                syncedCount = androidCrashesRetryCount,
                type = ExceptionManagerImpl.ExceptionType.CRASH,
                crashIds = crashIds,
                crashesArray = eventJsonArray
            )
        // Passing the same crashIds lets the response be matched to the row just sent.
        updateCrashWithResponse(response, crashIds)
    }
}
