/*
 * Returns the crash row count from the DAO, or null when execute yields null.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.execute

internal suspend fun ExceptionManagerImpl.isExceptionDataAvailable(): Int? = appticsDB.execute {
    crashDao().countCrashStats()
}
