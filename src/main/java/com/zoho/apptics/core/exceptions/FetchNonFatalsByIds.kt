package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private fun AppticsDB.fetchNonFatalsByIds(ids: ArrayList<Long>): List<NonFatalStats> {
  // This is not a suspend function, so the DAO call runs on the calling thread.
  return nonFatalDao().selectByIds(ids)
}
