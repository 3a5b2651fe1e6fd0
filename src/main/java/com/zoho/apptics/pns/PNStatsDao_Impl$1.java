/*
 * Inserts one PNStats row by binding its seven fields to the statement's placeholders in column
 * order.
 */
package com.zoho.apptics.pns;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class PNStatsDao_Impl$1 extends EntityInsertionAdapter {
    public PNStatsDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of a rowId of 0; OR ABORT makes a constraint clash fail
        // this statement.
        return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PNStats stats = (PNStats) obj;
        statement.bindLong(1, (long) stats.rowId);
        statement.bindLong(2, (long) stats.deviceRowId);
        // isAnon is stored as 1 or 0, and the read side maps any non-zero value back to true.
        statement.bindLong(3, stats.isAnon ? 1 : 0);
        statement.bindLong(4, (long) stats.status);
        statement.bindLong(5, stats.timeStamp);
        statement.bindLong(6, stats.notificationId);
        statement.bindLong(7, (long) stats.syncFailedCounter);
    }
}
