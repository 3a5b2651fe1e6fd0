/*
 * Runs the delete of old rows as a Callable: it borrows the DAO's shared statement, binds the
 * cutoff time, and executes the delete inside a transaction.
 */
package com.zoho.apptics.pns;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

class PNStatsDao_Impl$6 implements Callable {
    public final PNStatsDao_Impl dao;
    public final long timeStamp;

    public PNStatsDao_Impl$6(PNStatsDao_Impl dao, long timeStamp) {
        this.dao = dao;
        this.timeStamp = timeStamp;
    }

    @Override
    public final Object call() {
        Unit unit;
        SupportSQLiteStatement statement = this.dao.deleteOldStatement.acquire();
        // The cutoff is exclusive: with a cutoff of 1000, a row stamped 999 is deleted and a row
        // stamped 1000 stays.
        statement.bindLong(1, this.timeStamp);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            // As in the failure-count delete, endTransaction() and release() run even when the delete
            // throws, and setTransactionSuccessful() only after it succeeds.
            this.dao.database.endTransaction();
            this.dao.deleteOldStatement.release(statement);
        }
        return unit;
    }
}
