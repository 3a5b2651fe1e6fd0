package com.zoho.apptics.core.exceptions;



import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$15 implements Callable {
    public final CrashDao_Impl dao;

    public final List rowIds;

    public CrashDao_Impl$15(CrashDao_Impl dao, List rowIds) {
        this.dao = dao;
        this.rowIds = rowIds;
    }

    @Override
    public final Object call() {
        // Each listed row's counter rises by exactly one per call. A duplicate id in the list does
        // not add twice.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = this.rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound from index 1 in list order. A null entry takes bindNull() instead of being
        // unboxed.
        for (Integer _item : (List<Integer>) this.rowIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex += 1;
        }
        // The statement is prepared before beginTransaction(). setTransactionSuccessful() is reached
        // only if executeUpdateDelete() returns, and endTransaction() always runs.
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
