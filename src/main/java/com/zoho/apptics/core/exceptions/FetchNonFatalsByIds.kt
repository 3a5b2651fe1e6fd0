/*
 * Reads, without suspending, the non-fatal stats rows matching the given ids through the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal fun AppticsDB.fetchNonFatalsByIds(ids: ArrayList<Int>): List<NonFatalStats> {
  return nonFatalDao().selectByIds(ids)
}
