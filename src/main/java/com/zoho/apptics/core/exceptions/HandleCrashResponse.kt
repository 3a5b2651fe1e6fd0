/*
 * Settles stored crash rows after an upload attempt. A successful response deletes the rows with
 * the sent ids, and a failed one increments their sync-failed counter. On an UNKNOWN_HOST failure,
 * their attempt counters are also reset in a transaction on impl's database.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.execute as withTransaction

internal suspend fun AppticsDB.handleCrashResponse(
  response: AppticsResponse,
  ids: ArrayList<Int>,
  impl: ExceptionManagerImpl
) {
  if (response.isSuccess) {
    crashDao().deleteByRowIds(ids)
    DebugLogger.logDebug("AppticsCrashTracker - Sent crashes have been cleared.")
  } else {
    crashDao().incrementSyncFailedCounter(ids)
    // Host unreachable: reset the attempt counters of these crash rows.
    if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
      impl.appticsDB.withTransaction {
        impl.resetAttemptsCrashes(ids, this)
      }
    }
    DebugLogger.logDebug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $ids")

  }
}
