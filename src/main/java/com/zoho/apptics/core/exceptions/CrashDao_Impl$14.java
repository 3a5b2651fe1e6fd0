/*
 * Reads the single COUNT(*) value for countCrashStats as a boxed Integer. The cursor is closed and
 * the pooled query released in finally.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

class CrashDao_Impl$14 implements Callable {
    public final CrashDao_Impl dao;

    public final RoomSQLiteQuery statement;

    public CrashDao_Impl$14(CrashDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            Object object = null;
            // COUNT(*) always returns one row with a number, so this yields 0 or more in practice
            // and not null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                object = Integer.valueOf(_cursor.getInt(0));
            }
            return object;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
