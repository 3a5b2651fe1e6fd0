package com.zoho.apptics.pns;

import android.database.Cursor;

import app.support.u7;
import app.support.v7;

import f1.I_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class PNStatsDao_Impl$7 implements Callable {
    public final PNStatsDao_Impl dao;
    public final I_2 statement;

    public PNStatsDao_Impl$7(PNStatsDao_Impl dao, I_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = v7.c(this.dao.database, this.statement);
        try {
            int rowIdIndex = u7.a(cursor, "rowId");
            int deviceRowIdIndex = u7.a(cursor, "deviceRowId");
            int isAnonIndex = u7.a(cursor, "isAnon");
            int statusIndex = u7.a(cursor, "status");
            int timeStampIndex = u7.a(cursor, "timeStamp");
            int notificationIdIndex = u7.a(cursor, "notificationId");
            int syncFailedCounterIndex = u7.a(cursor, "syncFailedCounter");
            // Presized to the cursor's row count; an empty result yields an empty list, never
            // null.
            ArrayList<PNStats> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(rowIdIndex);
                int deviceRowId = cursor.getInt(deviceRowIdIndex);
                boolean isAnon = cursor.getInt(isAnonIndex) != 0;
                int status = cursor.getInt(statusIndex);
                long timeStamp = cursor.getLong(timeStampIndex);
                long notificationId = cursor.getLong(notificationIdIndex);
                PNStats stats = new PNStats(rowId, deviceRowId, isAnon, status, timeStamp, notificationId);
                // syncFailedCounter is not a constructor argument, so it is set after
                // construction; skipping this leaves the default value.
                stats.syncFailedCounter = cursor.getInt(syncFailedCounterIndex);
                list.add(stats);
            }
            return list;
        } finally {
            // Runs even when reading a row throws, so the cursor is closed and the query's e() is
            // called on every path.
            cursor.close();
            this.statement.e();
        }
    }
}
