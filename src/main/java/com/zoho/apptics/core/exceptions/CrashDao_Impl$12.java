package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import app.support.u7;
import app.support.v7;

import f1.I_2;

import java.util.concurrent.Callable;

class CrashDao_Impl$12 implements Callable {
    public final CrashDao_Impl dao;
    public final I_2 statement;

    public CrashDao_Impl$12(CrashDao_Impl dao, I_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Each column index comes from u7.a given the column name. Indexes are fetched once before
        // any row is read, so SELECT * column order does not matter here.
        final Cursor _cursor = v7.c(this.dao.__db, this.statement);
        try {
            final int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
            final int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
            final int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
            final int _cursorIndexOfCrashJson = u7.a(_cursor, "crashJson");
            final int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
            final int _cursorIndexOfSessionStartTime = u7.a(_cursor, "sessionStartTime");
            final int _cursorIndexOfRetryCount = u7.a(_cursor, "retryCount");
            final int _cursorIndexOfFirstAttemptTimestamp = u7.a(_cursor, "firstAttemptTimestamp");
            final int _cursorIndexOfLastAttemptTimestamp = u7.a(_cursor, "lastAttemptTimestamp");
            final CrashStats _result;
            // Only the first row is read. An empty result returns null.
            if (_cursor.moveToFirst()) {
                final int _tmpDeviceRowId;
                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                // deviceRowId and userRowId go through the constructor. The remaining columns are
                // assigned to fields afterwards.
                _result = new CrashStats(_tmpDeviceRowId,_tmpUserRowId);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _result.rowId = _tmpRowId;
                final String _tmpCrashJson;
                // crashJson is checked for NULL before reading. The numeric columns are read
                // directly.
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
            // The cursor is closed and e() is called whether mapping succeeds or throws.
            _cursor.close();
            this.statement.e();
        }
    }
}
