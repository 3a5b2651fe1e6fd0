package com.zoho.apptics.core.exceptions;

import C.t_2;

import app.support.B7;

import j6.n_2;

import java.util.List;
import java.util.concurrent.Callable;

import r1.j;

class CrashDao_Impl$18 implements Callable {
    public final CrashDao_Impl dao;

    public final List rowIds;

    public final long firstAttemptTimestamp;

    public CrashDao_Impl$18(CrashDao_Impl dao, List rowIds, long firstAttemptTimestamp) {
        this.dao = dao;
        this.rowIds = rowIds;
        this.firstAttemptTimestamp = firstAttemptTimestamp;
    }

    @Override
    public final Object call() {
        // Only lastAttemptTimestamp changes. retryCount and the other columns are left as they
        // are.
        final StringBuilder _stringBuilder = t_2.n("UPDATE CrashStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = this.rowIds.size();
        B7.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final j _stmt = this.dao.__db.e(_sql);
        int _argIndex = 1;
        // The value held in firstAttemptTimestamp is written to lastAttemptTimestamp. As
        // placeholder 1, it pushes the ids to index 2 onward.
        _stmt.H(_argIndex, this.firstAttemptTimestamp);
        _argIndex = 2;
        for (Integer _item : (List<Integer>) this.rowIds) {
            if (_item == null) {
                _stmt.t(_argIndex);
            } else {
                _stmt.H(_argIndex, _item.intValue());
            }
            _argIndex += 1;
        }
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
