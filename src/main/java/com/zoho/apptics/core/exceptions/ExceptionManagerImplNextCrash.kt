package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private suspend fun AppticsDB.findNextCrash(exceptionGroups: ExceptionGroups): CrashStats? {
    // Matches only rows with zero sync failures at the group's lastSeenTime.
    return crashDao()
        .findFirstMatch(exceptionGroups.errorCode, exceptionGroups.errorVersion, 0, exceptionGroups.lastSeenTime)
}
