/*
 * Applies the non-fatal cutoff using this manager's database.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.withAppticsDB

internal suspend fun ExceptionManagerImpl.rotateNonFatals(ts: Long) {
    withAppticsDB(appticsDB) { db -> rotateNonFatalsCutoff(ts, this@rotateNonFatals, db) }
}
