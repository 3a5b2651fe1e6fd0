package com.zoho.apptics.pns;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class PNStatsDao_Impl$5 implements Callable {
    public final PNStatsDao_Impl dao;
    public final int syncFailedCounter;

    public PNStatsDao_Impl$5(PNStatsDao_Impl dao, int syncFailedCounter) {
        this.dao = dao;
        this.syncFailedCounter = syncFailedCounter;
    }

    @Override
    public final Object call() {
        Unit unit;
        SupportSQLiteStatement statement = this.dao.deleteFailedStatement.acquire();
        statement.bindLong(1, (long) this.syncFailedCounter);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            // Both calls sit in finally, so the statement is given back through release() whether or not
            // the delete throws; setTransactionSuccessful() runs only on success.
            this.dao.database.endTransaction();
            this.dao.deleteFailedStatement.release(statement);
        }
        return unit;
    }
}
