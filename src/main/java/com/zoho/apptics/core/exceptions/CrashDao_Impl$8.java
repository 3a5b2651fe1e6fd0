package com.zoho.apptics.core.exceptions;

import j6.n_2;

import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$8 implements Callable {
    public final CrashDao_Impl dao;

    public final int count;

    public CrashDao_Impl$8(CrashDao_Impl dao, int count) {
        this.dao = dao;
        this.count = count;
    }

    @Override
    public final Object call() {
        final j _stmt = this.dao.__preparedStmtOfDeleteSyncFailedAtLeast.a();
        int _argIndex = 1;
        // count is bound before c(). In finally, o() runs first and then c(_stmt), even when e()
        // throws.
        _stmt.H(_argIndex, this.count);
        this.dao.__db.c();
        try {
            _stmt.e();
            this.dao.__db.r();
        } finally {
            this.dao.__db.o();
            this.dao.__preparedStmtOfDeleteSyncFailedAtLeast.c(_stmt);
        }
        return n_2.a;
    }
}
