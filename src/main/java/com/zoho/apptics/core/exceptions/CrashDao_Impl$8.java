/*
 * For deleteSyncFailedAtLeast, binds the threshold into the pooled statement from CrashDao_Impl$3
 * and deletes the matching rows inside a transaction, returning Unit.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$8 implements Callable {
    public final CrashDao_Impl dao;

    /**
     * A count of 0 matches every row whose counter is not negative.
     */
    public final int count;

    public CrashDao_Impl$8(CrashDao_Impl dao, int count) {
        this.dao = dao;
        this.count = count;
    }

    @Override
    public final Object call() {
        // acquire() hands out the shared compiled statement. release() in finally returns it to
        // CrashDao_Impl$3 for the next call.
        final SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfDeleteSyncFailedAtLeast.acquire();
        int _argIndex = 1;
        // count is bound before beginTransaction(). In finally, endTransaction() runs first and
        // then release(_stmt), even when executeUpdateDelete() throws.
        _stmt.bindLong(_argIndex, this.count);
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteSyncFailedAtLeast.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
