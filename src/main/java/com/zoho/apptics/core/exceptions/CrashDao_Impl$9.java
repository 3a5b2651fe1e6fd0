package com.zoho.apptics.core.exceptions;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class CrashDao_Impl$9 implements Callable {
    public final CrashDao_Impl dao;

    public final long sessionStartTime;

    public CrashDao_Impl$9(CrashDao_Impl dao, long sessionStartTime) {
        this.dao = dao;
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfDeleteSessionsBefore.acquire();
        int _argIndex = 1;
        // The cutoff is bound as placeholder 1, and rows whose non-zero start time is below it are
        // deleted. In finally, endTransaction() runs, then release(_stmt), whether or not
        // executeUpdateDelete() throws.
        _stmt.bindLong(_argIndex, this.sessionStartTime);
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteSessionsBefore.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
