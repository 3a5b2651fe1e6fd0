/*
 * Pooled delete for deleteSyncFailedAtLeast: a bound count of 3 removes every row whose
 * syncFailedCounter is 3 or more.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CrashDao_Impl$3 extends SharedSQLiteStatement {
    public CrashDao_Impl$3(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
        return query;
    }
}
