/*
 * Passes the group's device, user and first attempt time, with the record's row id, to
 * updateRetryInfo and returns its result.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun AppticsDB.updateNonFatalStats(
  stats: NonFatalStats?,
  groups: ExceptionGroups
): NonFatalStats? {
  var value = stats
  // A null record returns null without touching the DAO.
  value ?: return null
  return nonFatalDao().updateRetryInfo(
    groups.deviceRowId,
    groups.userRowId,
    value.rowId,
    groups.firstAttemptTimestamp
  )
}
