package com.zoho.apptics.core.exceptions;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

class CrashDao_Impl$7 implements Callable {
    public final CrashDao_Impl dao;

    public final List crashStats;

    public CrashDao_Impl$7(CrashDao_Impl dao, List crashStats) {
        this.dao = dao;
        this.crashStats = crashStats;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            // The whole list is written between beginTransaction() and endTransaction().
            // setTransactionSuccessful() is skipped if any row's update throws.
            this.dao.__updateAdapterOfCrashStats.handleMultiple(this.crashStats);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
