package com.zoho.apptics.pns;



import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the PNStats rows whose rowId appears in a given list. It builds an IN clause with one
 * placeholder per id at call time and runs the delete inside a transaction.
 */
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
        StringBuilder builder = new StringBuilder("DELETE FROM PNStats WHERE rowId IN (");
        // One placeholder per row id
        StringUtil.appendPlaceholders(builder, this.rowIds.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);
        // Parameters are 1-based: for ids [4, 9] the SQL ends IN (?,?), with 4 bound to slot 1 and
        // 9 to slot 2.
        int i = 1;
        for (Integer rowId : (List<Integer>) this.rowIds) {
            // A null id is bound as NULL, which matches no rowId in an IN test, so it deletes
            // nothing.
            if (rowId == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, (long) rowId.intValue());
            }
            i++;
        }
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
        return unit;
    }
}
