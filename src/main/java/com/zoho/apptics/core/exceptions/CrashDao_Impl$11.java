/*
 * Reads the grouped query for getExceptionGroups row by row and returns one ExceptionGroups per
 * distinct device, user and first-attempt triple. When the table has no rows it returns an empty
 * list.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CrashDao_Impl$11 implements Callable {
    public final CrashDao_Impl dao;

    public final RoomSQLiteQuery statement;

    public CrashDao_Impl$11(CrashDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExceptionGroups _item;
                final int _tmpDeviceRowId;
                // Columns are read by position, so indexes 0, 1 and 2 must follow the SELECT order
                // in CrashDao_Impl: deviceRowId, userRowId, firstAttemptTimestamp.
                _tmpDeviceRowId = _cursor.getInt(0);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(1);
                final long _tmpFirstAttemptTimestamp;
                _tmpFirstAttemptTimestamp = _cursor.getLong(2);
                // The constructor takes the timestamp first and then device and user, which is not
                // the column order.
                _item = new ExceptionGroups(_tmpFirstAttemptTimestamp, _tmpDeviceRowId, _tmpUserRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on every path, including when a row read
            // throws.
            _cursor.close();
            this.statement.release();
        }
    }
}
