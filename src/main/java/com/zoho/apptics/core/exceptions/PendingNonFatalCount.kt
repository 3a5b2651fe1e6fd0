/*
 * Returns the pending non-fatal groups from the DAO's pending-count query.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.pendingNonFatalCount(): List<ExceptionGroups> {
  return nonFatalDao().getPendingCount()
}
