package com.zoho.apptics.core.exceptions;

import j6.n_2;

import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$9 implements Callable {
    public final CrashDao_Impl dao;

    public final long sessionStartTime;

    public CrashDao_Impl$9(CrashDao_Impl dao, long sessionStartTime) {
        this.dao = dao;
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public final Object call() {
        final j _stmt = this.dao.__preparedStmtOfDeleteSessionsBefore.a();
        int _argIndex = 1;
        // The cutoff is bound as placeholder 1, and rows whose non-zero start time is below it are
        // deleted. In finally, o() runs, then c(_stmt), whether or not e() throws.
        _stmt.H(_argIndex, this.sessionStartTime);
        this.dao.__db.c();
        try {
            _stmt.e();
            this.dao.__db.r();
        } finally {
            this.dao.__db.o();
            this.dao.__preparedStmtOfDeleteSessionsBefore.c(_stmt);
        }
        return n_2.a;
    }
}
