/*
 * Maps every row returned by the IN query of getCrashStatsByRowIds to a CrashStats and collects
 * them into a list, which is empty when no id matches. The query and its bound ids come from
 * CrashDao_Impl. Column positions are resolved by name once, and each row is mapped the same way
 * as in CrashDao_Impl$12. The cursor is closed and the pooled query released in finally.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CrashDao_Impl$13 implements Callable {
    public final CrashDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public CrashDao_Impl$13(CrashDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
            final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
            final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
            final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
            final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
            final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
            // The list is sized from the cursor's row count, so adding rows usually needs no
            // growth.
            final List<CrashStats> _result = new ArrayList<CrashStats>(_cursor.getCount());
            // moveToNext() starts before the first row, so the loop visits each row once and none
            // on an empty cursor.
            while (_cursor.moveToNext()) {
                final CrashStats _item_1;
                final int _tmpDeviceRowId;
                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                // The constructor receives deviceRowId and userRowId. The remaining seven columns
                // are assigned as fields below.
                _item_1 = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item_1.rowId = _tmpRowId;
                final String _tmpCrashJson;
                // A NULL crashJson becomes a Java null. The other columns are numeric and are read
                // without a NULL check.
                if (_cursor.isNull(_cursorIndexOfCrashJson)) {
                    _tmpCrashJson = null;
                } else {
                    _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
                }
                _item_1.crashJson = _tmpCrashJson;
                final int _tmpSyncFailedCounter;
                _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                _item_1.syncFailedCounter = _tmpSyncFailedCounter;
                final long _tmpSessionStartTime;
                _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
                _item_1.sessionStartTime = _tmpSessionStartTime;
                final int _tmpRetryCount;
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                _item_1.retryCount = _tmpRetryCount;
                final long _tmpFirstAttemptTimestamp;
                _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
                _item_1.firstAttemptTimestamp = _tmpFirstAttemptTimestamp;
                final long _tmpLastAttemptTimestamp;
                _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
                _item_1.lastAttemptTimestamp = _tmpLastAttemptTimestamp;
                // Rows are added in the order the query returns them, and the SQL has no ORDER BY,
                // so the list need not follow the order of the requested ids. An id listed twice
                // still matches its row once, because IN is a membership test.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called even if building the list throws.
            _cursor.close();
            this.statement.release();
        }
    }
}
