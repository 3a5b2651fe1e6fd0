/*
 * Reads the stored exception groups through the database's crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCrashGroups(): List<ExceptionGroups> {
    return crashDao().getExceptionGroups()
}
