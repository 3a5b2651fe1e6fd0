package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.findCrashStats(
    errorCrashData: CrashStats?,
    exceptionGroups: ExceptionGroups
): CrashStats? {
    // A null errorCrashData gives null; otherwise the group is matched by that entry's failed
    // count and timestamp.
    return if (errorCrashData == null) null else
        crashDao()
            .findFirstMatch(exceptionGroups.deviceRowId, exceptionGroups.userRowId, errorCrashData.rowId, exceptionGroups.firstAttemptTimestamp)
}
