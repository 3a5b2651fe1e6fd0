/*
 * Runs the fixed delete from CrashDao_Impl$5 for deleteRetryExhausted, removing rows whose
 * retryCount is 5 or more inside a transaction, and hands Unit back to CoroutinesRoom.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$10 implements Callable {
    public final CrashDao_Impl dao;

    public CrashDao_Impl$10(CrashDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        // setTransactionSuccessful() is reached only if executeUpdateDelete() did not throw.
        // endTransaction() and then release(_stmt) always run in finally.
        final SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfDeleteRetryExhausted.acquire();
        // Nothing is bound first because the pooled statement has no placeholder.
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteRetryExhausted.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
