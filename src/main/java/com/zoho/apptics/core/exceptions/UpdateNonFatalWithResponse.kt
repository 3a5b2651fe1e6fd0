/*
 * Settles stored non-fatal rows after an upload: a successful response deletes them, while a
 * failed one increments their sync-failure counter.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.withAppticsDB as runInDatabase

internal suspend fun ExceptionManagerImpl.updateNonFatalWithResponse(
    rows: ArrayList<Int>,
    response: AppticsResponse
) {
    runInDatabase(appticsDB) { db ->
        if (response.isSuccess) {
            db.nonFatalDao().removeNonFatals(rows)
            DebugLogger.logDebug("AppticsCrashTracker - Sent Non fatal have been cleared.")

        } else {
            db.nonFatalDao().incrementSyncFailedCounter(rows)
            DebugLogger.logDebug("AppticsCrashTracker - Sync failed counter called. Non fatal process rows: $rows")

            // An unknown-host failure also resets the rows' attempts, after the counter has
            // already been incremented above.
            if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST){
                resetAttemptsNonFatals(rows)
            }
        }
    }

}
