package com.zoho.apptics.pns;

import C.t_2;

import app.support.B7;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import r1.j;

class PNStatsDao_Impl$8 implements Callable {
    public final PNStatsDao_Impl dao;
    public final List rowIds;

    public PNStatsDao_Impl$8(PNStatsDao_Impl dao, List rowIds) {
        this.dao = dao;
        this.rowIds = rowIds;
    }

    @Override
    public final Object call() {
        Unit unit;
        StringBuilder builder = t_2.n("DELETE FROM PNStats WHERE rowId IN (");
        // One placeholder per row id
        B7.a(this.rowIds.size(), builder);
        String sql = builder.append(")").toString();
        // Built on every call because the number of placeholders depends on the list size.
        j statement = this.dao.database.e(sql);
        // Numbering starts at 1 and advances for every entry, null or not, keeping ids aligned
        // with placeholders; e.g. [7, null, 9] uses positions 1, 2, 3.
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
