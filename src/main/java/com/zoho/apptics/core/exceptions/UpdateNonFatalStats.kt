package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

private suspend fun AppticsDB.updateNonFatalStats(
  stats: Ref.ObjectRef<NonFatalStats?>,
  groups: ExceptionGroups
): NonFatalStats? {
  // With no stats held in the ref, nothing is written and null is returned.
  var value = stats.element
  value ?: return null
  return nonFatalDao().updateRetryInfo(
    groups.groupId,
    groups.subGroupId,
    value.retryCount,
    value.lastAttemptTime
  )
}
