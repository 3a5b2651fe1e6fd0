/*
 * Deletes the given non-fatal stats by passing only their row ids to the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private suspend fun AppticsDB.deleteNonFatals(stats: List<NonFatalStats>) {
  nonFatalDao().deleteNonFatals(stats.map { it.rowId })
}
