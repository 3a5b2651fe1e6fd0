/*
 * Fetches the crash stats rows with the given row ids from the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.crashesByRowIds(ids: ArrayList<Int>): List<CrashStats> {
  return crashDao().getCrashStatsByRowIds(ids)
}
