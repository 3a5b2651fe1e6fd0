package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.nextNonFatalStats(groups: ExceptionGroups): NonFatalStats? {
  return nonFatalDao().run {
    // Writes a retry count of zero, using the group's last timestamp as the attempt time.
    updateRetryInfo(
      groups.deviceRowId,
      groups.userRowId,
      0,
      groups.firstAttemptTimestamp
    )
  }
}
