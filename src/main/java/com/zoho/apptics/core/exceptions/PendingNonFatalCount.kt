package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private suspend fun AppticsDB.pendingNonFatalCount(): Int {
  // Returns the DAO's pending count as is, with no extra filtering.
  return nonFatalDao().pendingCount()
}
