package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.findCrashStats(
    errorCrashData: CrashStats?,
    exceptionGroups: ExceptionGroups
): CrashStats? {
    // A null errorCrashData gives null; otherwise the group's next crash after that entry's row
    // is fetched.
    return if (errorCrashData == null) null else
        crashDao()
            .findFirstMatch(exceptionGroups.deviceRowId, exceptionGroups.userRowId, errorCrashData.rowId, exceptionGroups.firstAttemptTimestamp)
}
