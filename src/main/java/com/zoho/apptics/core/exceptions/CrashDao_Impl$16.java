/*
 * Builds a DELETE for deleteByRowIds with one placeholder per id, binds the ids and runs it inside
 * a transaction, returning Unit.
 */
package com.zoho.apptics.core.exceptions;



import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$16 implements Callable {
    public final CrashDao_Impl dao;

    public final List rowIds;

    public CrashDao_Impl$16(CrashDao_Impl dao, List rowIds) {
        this.dao = dao;
        this.rowIds = rowIds;
    }

    @Override
    public final Object call() {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM CrashStats WHERE rowId IN (");
        final int _inputSize = this.rowIds.size();
        // appendPlaceholders writes comma-separated question marks, so ids [4, 8, 15] give DELETE
        // FROM CrashStats WHERE rowId IN (?,?,?) with 4, 8 and 15 bound at indexes 1 to 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call instead of taken from a pool, because its text
        // changes with the size of the list.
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
        // setTransactionSuccessful() is reached only after executeUpdateDelete() returns.
        // endTransaction() runs in finally either way.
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
