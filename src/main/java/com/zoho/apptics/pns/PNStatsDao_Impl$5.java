package com.zoho.apptics.pns;

import kotlin.Unit;

import java.util.concurrent.Callable;

import r1.j;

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
        j statement = this.dao.deleteFailedStatement.a();
        statement.H(1, (long) this.syncFailedCounter);
        this.dao.database.c();
        try {
            statement.e();
            this.dao.database.r();
            unit = Unit.INSTANCE;
        } finally {
            // Both calls sit in finally, so the statement is given back through c() whether or not
            // the delete throws; r() runs only on success.
            this.dao.database.o();
            this.dao.deleteFailedStatement.c(statement);
        }
        return unit;
    }
}
