package com.zoho.apptics.pns;

import C.t_2;

import app.support.B7;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import r1.j;

class PNStatsDao_Impl$9 implements Callable {
    public final PNStatsDao_Impl dao;
    public final List rowIds;

    public PNStatsDao_Impl$9(PNStatsDao_Impl dao, List rowIds) {
        this.dao = dao;
        this.rowIds = rowIds;
    }

    @Override
    public final Object call() {
        Unit unit;
        // Each listed row's counter rises by exactly one per call; ids with no matching row change
        // nothing.
        StringBuilder builder = t_2.n("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
        // One placeholder per row id
        B7.a(this.rowIds.size(), builder);
        String sql = builder.append(")").toString();
        j statement = this.dao.database.e(sql);
        // Numbering starts at 1 and advances for null entries too, so ids stay aligned with
        // placeholders; e.g. [4, null, 6] uses positions 1, 2, 3.
        int i = 1;
        for (Integer rowId : (List<Integer>) this.rowIds) {
            if (rowId == null) {
                statement.t(i);
            } else {
                statement.H(i, (long) rowId.intValue());
            }
            i++;
        }
        this.dao.database.c();
        try {
            statement.e();
            this.dao.database.r();
            unit = Unit.INSTANCE;
        } finally {
            this.dao.database.o();
        }
        return unit;
    }
}
