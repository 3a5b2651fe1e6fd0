package com.zoho.apptics.core.exceptions;

import C.t_2;

import app.support.B7;

import j6.n_2;

import java.util.List;
import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$15 implements Callable {
    public final CrashDao_Impl dao;

    public final List rowIds;

    public CrashDao_Impl$15(CrashDao_Impl dao, List rowIds) {
        this.dao = dao;
        this.rowIds = rowIds;
    }

    @Override
    public final Object call() {
        // Each listed row's counter rises by exactly one per call. A duplicate id in the list does
        // not add twice.
        final StringBuilder _stringBuilder = t_2.n("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = this.rowIds.size();
        B7.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final j _stmt = this.dao.__db.e(_sql);
        int _argIndex = 1;
        // Ids are bound from index 1 in list order. A null entry takes t() instead of being
        // unboxed.
        for (Integer _item : (List<Integer>) this.rowIds) {
            if (_item == null) {
                _stmt.t(_argIndex);
            } else {
                _stmt.H(_argIndex, _item.intValue());
            }
            _argIndex += 1;
        }
        // The statement is prepared before c(). r() is reached only if e() returns, and o() always
        // runs.
        this.dao.__db.c();
        try {
            _stmt.e();
            this.dao.__db.r();
            return n_2.a;
        } finally {
            this.dao.__db.o();
        }
    }
}
