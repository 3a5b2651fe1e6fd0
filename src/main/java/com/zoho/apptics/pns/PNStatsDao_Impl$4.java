package com.zoho.apptics.pns;

import kotlin.Unit;

import java.util.concurrent.Callable;

class PNStatsDao_Impl$4 implements Callable {
    public final PNStatsDao_Impl dao;
    public final PNStats stats;

    public PNStatsDao_Impl$4(PNStatsDao_Impl dao, PNStats stats) {
        this.dao = dao;
        this.stats = stats;
    }

    @Override
    public final Object call() {
        Unit unit;
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.stats);
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            // In finally, so endTransaction() runs even when the insert throws;
            // setTransactionSuccessful() is reached only after the insert succeeds.
            this.dao.database.endTransaction();
        }
        return unit;
    }
}
