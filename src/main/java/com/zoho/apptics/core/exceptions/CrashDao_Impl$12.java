/*
 * Runs the five-argument query that findFirstMatch builds in CrashDao_Impl and maps at most one
 * row to a CrashStats, or returns null when nothing matches. Column positions are looked up by
 * name before any row is read, and only the first row is mapped. The cursor and the pooled query
 * are handed back in finally. The null result reaches the Kotlin caller through CoroutinesRoom.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

class CrashDao_Impl$12 implements Callable {
    public final CrashDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public CrashDao_Impl$12(CrashDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Each column index comes from CursorUtil.getColumnIndexOrThrow given the column name.
        // Indexes are fetched once before any row is read, so SELECT * column order does not
        // matter here.
        final Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is absent, so a renamed CrashStats column
            // fails here, before any row is read, instead of producing wrong values.
            final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
            final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
            final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
            final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
            final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
            final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
            final CrashStats _result;
            // moveToFirst() returns false on an empty cursor, which takes the else branch. Any
            // rows after the first would be ignored, but the query's LIMIT 1 already returns at
            // most one.
            if (_cursor.moveToFirst()) {
                final int _tmpDeviceRowId;
                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                // Only deviceRowId and userRowId go through the constructor. The other seven
                // columns are set as fields afterwards.
                _result = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _result.rowId = _tmpRowId;
                final String _tmpCrashJson;
                // crashJson is the one column checked for NULL, matching the insert and update
                // adapters that can store NULL there. The numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfCrashJson)) {
                    _tmpCrashJson = null;
                } else {
                    _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
                }
                _result.crashJson = _tmpCrashJson;
                final int _tmpSyncFailedCounter;
                _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                _result.syncFailedCounter = _tmpSyncFailedCounter;
                final long _tmpSessionStartTime;
                _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
                _result.sessionStartTime = _tmpSessionStartTime;
                final int _tmpRetryCount;
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                _result.retryCount = _tmpRetryCount;
                final long _tmpFirstAttemptTimestamp;
                // Timestamps and sessionStartTime are read with getLong, and ids and counters with
                // getInt, matching their Java field types.
                _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
                _result.firstAttemptTimestamp = _tmpFirstAttemptTimestamp;
                final long _tmpLastAttemptTimestamp;
                _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
                _result.lastAttemptTimestamp = _tmpLastAttemptTimestamp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called whether mapping succeeds or throws.
            _cursor.close();
            this.statement.release();
        }
    }
}
