package com.zoho.apptics.pns;

import kotlin.Unit;

import java.util.concurrent.Callable;

import r1.j;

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
        j statement = this.dao.deleteOldStatement.a();
        statement.H(1, this.timeStamp);
        this.dao.database.c();
        try {
            statement.e();
            this.dao.database.r();
            unit = Unit.INSTANCE;
        } finally {
            // As in the failure-count delete, o() and c() run even when the delete throws, and r()
            // only after it succeeds.
            this.dao.database.o();
            this.dao.deleteOldStatement.c(statement);
        }
        return unit;
    }
}
