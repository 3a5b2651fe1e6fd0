package com.zoho.apptics.core.exceptions;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert binding for CrashStats. The nine arguments in bind() follow the column list in
 * createQuery() one to one.
 */
class CrashDao_Impl$1 extends EntityInsertionAdapter {
    public CrashDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }

    // A rowId of 0 is stored as NULL so that SQLite assigns a new one.
    @Override
    public final String createQuery() {
        // With OR ABORT, a key clash fails this statement and undoes only the changes it made.
        final String query = "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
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
        // crashJson is the only field that can take the bindNull() branch. Every other field is bound as
        // a number.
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
    }
}
