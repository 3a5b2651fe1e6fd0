package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import app.support.v7;

import f1.I_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CrashDao_Impl$11 implements Callable {
    public final CrashDao_Impl dao;

    public final I_2 statement;

    public CrashDao_Impl$11(CrashDao_Impl dao, I_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Columns are read by position 0, 1, 2, matching the SELECT order in getExceptionGroups.
        // Reordering either side breaks the mapping.
        final Cursor _cursor = v7.c(this.dao.__db, this.statement);
        try {
            final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExceptionGroups _item;
                final int _tmpDeviceRowId;
                _tmpDeviceRowId = _cursor.getInt(0);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(1);
                final long _tmpFirstAttemptTimestamp;
                _tmpFirstAttemptTimestamp = _cursor.getLong(2);
                // The constructor takes the timestamp first, then the device and user ids.
                _item = new ExceptionGroups(_tmpFirstAttemptTimestamp, _tmpDeviceRowId, _tmpUserRowId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and e() is called on every path, including when a row read
            // throws.
            _cursor.close();
            this.statement.e();
        }
    }
}
