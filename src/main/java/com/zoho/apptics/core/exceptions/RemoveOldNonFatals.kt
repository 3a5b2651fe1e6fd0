package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

// Drops non fatals past the retry limit or older than the given cutoff time.
internal suspend fun AppticsDB.removeOldNonFatals(
  impl: ExceptionManagerImpl,
  calendar: Calendar
): NonFatalDao {
  // apply hands back the same NonFatalDao, so callers get it after these cleanup calls have run.
  return nonFatalDao().apply {
    countFailed(impl.crashRetryLimit)
    deleteByTimestamp(calendar.timeInMillis)
    getAllNonFatals()
    DebugLogger.logDebug(
      "AppticsCrashTracker - Removed the old non fatal that are either greater than" + " ${impl.crashRetryLimit} or older than 7 days."
    )
  }
}
