/*
 * Prunes stored crashes through the crash DAO in three delete passes, then returns that same DAO
 * so the caller can keep using it.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun ExceptionManagerImpl.removeOldCrashes(db: AppticsDB, maxDate: Calendar): CrashDao {
    return db.crashDao().also {
        // Drops rows whose sync failures reached crashRetryLimit.
        it.deleteSyncFailedAtLeast(crashRetryLimit)
        it.deleteSessionsBefore(maxDate.timeInMillis)
        it.deleteRetryExhausted()
        DebugLogger.logDebug("AppticsCrashTracker - Removed the old crashes that are either greater than $crashRetryLimit or older than 7 days.") //No I18N
    }
}
