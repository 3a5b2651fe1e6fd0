/*
 * Calls markAttempted for the given non-fatal ids and returns that DAO to the caller for further
 * queries.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.ArrayList

internal suspend fun ExceptionManagerImpl.resetAttemptsNonFatals(
    nonFatalIds: ArrayList<Int>,
    appticsDB: AppticsDB
): NonFatalDao {
    val nonFatalDao = appticsDB.nonFatalDao()
    // lastNonFatalTime is read atomically here, at the moment the rows are marked.
    nonFatalDao.markAttempted(nonFatalIds, lastNonFatalTime.get())
    DebugLogger.logDebug("AppticsCrashTracker - Reset attempts for rows: $nonFatalIds")
    return nonFatalDao
}
