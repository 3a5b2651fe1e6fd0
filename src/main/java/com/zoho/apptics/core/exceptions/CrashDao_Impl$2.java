/*
 * Update binding that updateCrashStats uses through handleMultiple in CrashDao_Impl$7. Each entity
 * overwrites all nine columns of the row whose rowId matches its own.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    public CrashDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The error propagates out of
        // handleMultiple, so the surrounding transaction is not marked successful.
        final String query = "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
        return query;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        final CrashStats value = (CrashStats) entity;
        int _argIndex = 1;
        statement.bindLong(_argIndex, value.deviceRowId);
        _argIndex = 2;
        statement.bindLong(_argIndex, value.userRowId);
        _argIndex = 3;
        statement.bindLong(_argIndex, value.rowId);
        _argIndex = 4;
        // Only crashJson can be bound as NULL.
        if (value.crashJson == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, value.crashJson);
        }
        _argIndex = 5;
        statement.bindLong(_argIndex, value.syncFailedCounter);
        _argIndex = 6;
        statement.bindLong(_argIndex, value.sessionStartTime);
        _argIndex = 7;
        statement.bindLong(_argIndex, value.retryCount);
        _argIndex = 8;
        statement.bindLong(_argIndex, value.firstAttemptTimestamp);
        _argIndex = 9;
        statement.bindLong(_argIndex, value.lastAttemptTimestamp);
        // Placeholder 10 is the WHERE rowId. rowId is also written at 3 with the same value, so
        // the row keeps its key. An entity with no matching row updates nothing.
        _argIndex = 10;
        statement.bindLong(_argIndex, value.rowId);
    }
}
