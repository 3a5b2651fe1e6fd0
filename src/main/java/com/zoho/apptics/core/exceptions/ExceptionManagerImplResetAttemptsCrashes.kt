/*
 * Calls decrementRetryCount on the crash table for the given ids and returns the DAO to the
 * caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.ArrayList

internal suspend fun ExceptionManagerImpl.resetAttemptsCrashes(
    crashIds: ArrayList<Int>,
    appticsDB: AppticsDB
): CrashDao {
    val crashDao = appticsDB.crashDao()
    // The current lastCrashTime value is read at call time and passed along with the ids.
    crashDao.decrementRetryCount(crashIds, lastCrashTime.get())
    DebugLogger.logDebug("AppticsCrashTracker - Reset attempts for rows: $crashIds")
    return crashDao
}
