package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.findNextCrash(exceptionGroups: ExceptionGroups): CrashStats? {
    // Matches only rows with zero sync failures at the group's firstAttemptTimestamp.
    return crashDao()
        .findFirstMatch(exceptionGroups.deviceRowId, exceptionGroups.userRowId, 0, exceptionGroups.firstAttemptTimestamp)
}
