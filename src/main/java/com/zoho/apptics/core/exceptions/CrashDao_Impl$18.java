/*
 * For updateLastAttemptTimestamp, sets lastAttemptTimestamp on every listed row to one value
 * passed in. Other columns are left unchanged, and the single UPDATE runs inside a transaction.
 */
package com.zoho.apptics.core.exceptions;



import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$18 implements Callable {
    public final CrashDao_Impl dao;

    public final List rowIds;

    public final long firstAttemptTimestamp;

    public CrashDao_Impl$18(CrashDao_Impl dao, List rowIds, long firstAttemptTimestamp) {
        this.dao = dao;
        this.rowIds = rowIds;
        this.firstAttemptTimestamp = firstAttemptTimestamp;
    }

    @Override
    public final Object call() {
        final StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = this.rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.dao.__db.compileStatement(_sql);
        int _argIndex = 1;
        // The value held in firstAttemptTimestamp is what lands in the lastAttemptTimestamp
        // column. It takes placeholder 1 and the ids follow from 2, so two ids give three
        // bindings.
        _stmt.bindLong(_argIndex, this.firstAttemptTimestamp);
        _argIndex = 2;
        for (Integer _item : (List<Integer>) this.rowIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex += 1;
        }
        // setTransactionSuccessful() is reached only if the update returns. endTransaction() runs
        // in finally either way.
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
