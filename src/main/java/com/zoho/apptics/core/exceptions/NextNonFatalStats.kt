package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.nextNonFatalStats(groups: ExceptionGroups): NonFatalStats? {
  return nonFatalDao().run {
    // Reads the group's first record: its first row after row id 0 with the group's first attempt time.
    updateRetryInfo(
      groups.deviceRowId,
      groups.userRowId,
      0,
      groups.firstAttemptTimestamp
    )
  }
}
