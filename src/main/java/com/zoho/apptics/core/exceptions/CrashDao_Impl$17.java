/*
 * For decrementRetryCount, lowers retryCount by one on each listed row and stamps
 * lastAttemptTimestamp with the given time. Both happen in one UPDATE run inside a transaction.
 */
package com.zoho.apptics.core.exceptions;



import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$17 implements Callable {
    public final CrashDao_Impl dao;
    public final List ids;
    public final long timestamp;

    public CrashDao_Impl$17(CrashDao_Impl dao, List ids, long timestamp) {
        this.dao = dao;
        this.ids = ids;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        // The CASE keeps retryCount from going negative: a row at 3 becomes 2, and a row at 0
        // stays 0.
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
        final int _inputSize = this.ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // It is compiled per call because the number of placeholders depends on how many ids are
        // passed.
        final SupportSQLiteStatement _stmt = this.dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        // The timestamp is the first placeholder, so ids start at index 2. For ids [7, 9] the
        // bindings are timestamp, 7, 9.
        _stmt.bindLong(_argIndex, this.timestamp);
        _argIndex = 2;
        for (Integer _item : (List<Integer>) this.ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // setTransactionSuccessful() is reached only if executeUpdateDelete() returns.
        // endTransaction() always runs in finally.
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
