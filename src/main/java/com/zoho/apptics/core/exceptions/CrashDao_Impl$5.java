/*
 * Pooled delete for deleteRetryExhausted, with a fixed threshold of 5 and no placeholder, so
 * nothing is bound before it runs.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CrashDao_Impl$5 extends SharedSQLiteStatement {
    public CrashDao_Impl$5(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM CrashStats WHERE retryCount >= 5";
        return query;
    }
}
