package com.zoho.apptics.core.exceptions;

import C.t_2;

import app.support.B7;

import j6.n_2;

import java.util.List;
import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$17 implements Callable {
    public final CrashDao_Impl dao;
    public final List ids;
    public final long timestamp;

    public CrashDao_Impl$17(CrashDao_Impl dao, List ids, long timestamp) {
        this.dao = dao;
        this.ids = ids;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        // The CASE keeps retryCount from going negative. For example, 2 becomes 1, 1 becomes 0,
        // and 0 stays 0.
        final StringBuilder _stringBuilder = t_2.n("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
        final int _inputSize = this.ids.size();
        B7.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final j _stmt = this.dao.__db.e(_sql);
        int _argIndex = 1;
        // The timestamp fills placeholder 1, so the ids start at index 2. For 3 ids they take
        // indexes 2 to 4.
        _stmt.H(_argIndex, this.timestamp);
        _argIndex = 2;
        for (Integer _item : (List<Integer>) this.ids) {
            if (_item == null) {
                _stmt.t(_argIndex);
            } else {
                _stmt.H(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // r() is reached only if e() returns. o() always runs in finally.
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
