/*
 * Reads the rows of a prepared PNStats query into a list of PNStats objects. It looks up each
 * column's index by name once, then copies every row's values through the cursor. The query object
 * comes from the DAO, and this Callable releases it when done.
 */
package com.zoho.apptics.pns;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class PNStatsDao_Impl$7 implements Callable {
    public final PNStatsDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public PNStatsDao_Impl$7(PNStatsDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Throws if a named column is absent from the result set, instead of reading from a
            // wrong index later.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
            int deviceRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceRowId");
            int isAnonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnon");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int notificationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            int syncFailedCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCounter");
            // Sized to the row count so the list does not grow while it fills; an empty result
            // gives an empty list, not null.
            ArrayList<PNStats> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(rowIdIndex);
                int deviceRowId = cursor.getInt(deviceRowIdIndex);
                boolean isAnon = cursor.getInt(isAnonIndex) != 0;
                int status = cursor.getInt(statusIndex);
                long timeStamp = cursor.getLong(timeStampIndex);
                long notificationId = cursor.getLong(notificationIdIndex);
                // syncFailedCounter is not a constructor argument, so it is set on the object
                // after it is built.
                PNStats stats = new PNStats(rowId, deviceRowId, isAnon, status, timeStamp, notificationId);
                stats.syncFailedCounter = cursor.getInt(syncFailedCounterIndex);
                list.add(stats);
            }
            return list;
        } finally {
            // Runs even when reading a row throws, so the cursor is closed and the query's release() is
            // called on every path.
            cursor.close();
            this.statement.release();
        }
    }
}
