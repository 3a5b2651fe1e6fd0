package com.zoho.apptics.core.exceptions;

import java.util.concurrent.Callable;

class CrashDao_Impl$6 implements Callable {
    public final CrashDao_Impl dao;

    public final CrashStats crashStats;

    public CrashDao_Impl$6(CrashDao_Impl dao, CrashStats crashStats) {
        this.dao = dao;
        this.crashStats = crashStats;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            // The value insertAndReturnId() returns is boxed as a Long. setTransactionSuccessful() is
            // reached only if insertAndReturnId() does not throw.
            long _result = this.dao.__insertionAdapterOfCrashStats.insertAndReturnId(this.crashStats);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(_result);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
