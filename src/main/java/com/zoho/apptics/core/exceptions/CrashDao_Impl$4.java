/*
 * Pooled delete for deleteSessionsBefore: it removes rows whose sessionStartTime is below the
 * bound cutoff, and keeps rows whose sessionStartTime is 0.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CrashDao_Impl$4 extends SharedSQLiteStatement {
    public CrashDao_Impl$4(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return query;
    }
}
