/*
 * Trims the non-fatal rows that getByTimestamp returns so that no more than nonFatalRetryLimit of
 * them remain.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun rotateNonFatalsCutoff(ts: Long, manager: ExceptionManagerImpl,appticsDB:AppticsDB) {
    val nonFatals = appticsDB.nonFatalDao().getByTimestamp(ts)
    if (nonFatals.size >= manager.nonFatalRetryLimit) {
        // Drops the leading rows in the order the DAO returns them. For example, 12 rows with a
        // limit of 10 remove the first 2, and with exactly 10 rows the list is empty.
        val removable = nonFatals.subList(0, nonFatals.size - manager.nonFatalRetryLimit)
        appticsDB.nonFatalDao().removeNonFatals(
            removable
        )
    }
}
