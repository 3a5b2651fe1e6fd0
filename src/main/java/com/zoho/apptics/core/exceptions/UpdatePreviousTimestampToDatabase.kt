package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl.ExceptionType
import com.zoho.apptics.core.withAppticsDB as runInDatabase

internal suspend fun ExceptionManagerImpl.updatePreviousTimestampToDatabase(type: ExceptionType, rows: ArrayList<Int>, timeStamp : Long){
    runInDatabase(appticsDB) { db ->
        when(type){
            ExceptionType.CRASH ->{
                db.crashDao().updateLastAttemptTimestamp(rows,timeStamp)
            }
            ExceptionType.NONFATAL ->{
                // Non-fatals get updateLastAttemptTimestamp with the same timestamp that crashes
                // store as their last attempt.
                db.nonFatalDao().updateLastAttemptTimestamp(rows, timeStamp)
            }
            else ->{
                // Other types have nothing to update
                return@runInDatabase
            }
        }

        // Reached only for CRASH and NONFATAL; other types return from the block without logging.
        DebugLogger.logDebug("AppticsCrashTracker - Updated the last attempt time for rows: $rows")
    }
}
