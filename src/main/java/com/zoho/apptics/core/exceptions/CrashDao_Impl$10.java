package com.zoho.apptics.core.exceptions;

import j6.n_2;

import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$10 implements Callable {
    public final CrashDao_Impl dao;

    public CrashDao_Impl$10(CrashDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        // r() is reached only if e() did not throw. o() and then c(_stmt) always run in finally.
        final j _stmt = this.dao.__preparedStmtOfDeleteRetryExhausted.a();
        this.dao.__db.c();
        try {
            _stmt.e();
            this.dao.__db.r();
        } finally {
            this.dao.__db.o();
            this.dao.__preparedStmtOfDeleteRetryExhausted.c(_stmt);
        }
        return n_2.a;
    }
}
