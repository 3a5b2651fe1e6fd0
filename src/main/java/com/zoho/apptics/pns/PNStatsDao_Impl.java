/*
 * Implements the PNStats operations on the app database. Each query is wrapped in a Callable and
 * handed to CoroutinesRoom.execute, which runs it and resumes the caller's Continuation. The
 * insert adapter and the two shared delete statements are built once in the constructor and reused
 * by the Callables. The id-list statements are compiled on each call instead, because their
 * placeholder count depends on the list.
 */
package com.zoho.apptics.pns;

import android.os.CancellationSignal;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PNStatsDao_Impl implements PNStatsDao {
    public final AppticsDB_Impl database;
    /**
     * The Callables borrow these through acquire() and hand them back through release(), so one
     * compiled statement serves repeated calls.
     */
    public final SharedSQLiteStatement deleteFailedStatement;
    public final SharedSQLiteStatement deleteOldStatement;
    public final EntityInsertionAdapter insertAdapter;

    public PNStatsDao_Impl(AppticsDB_Impl database) {
        this.database = database;
        this.insertAdapter = new PNStatsDao_Impl$1(database);
        this.deleteFailedStatement = new PNStatsDao_Impl$2(database);
        this.deleteOldStatement = new PNStatsDao_Impl$3(database);
    }

    @Override
    public final Object insertStats(PNStats stats, Continuation<? super Unit> continuation) {
        // Every write goes through CoroutinesRoom.execute with true as its second argument; only
        // the read passes a CancellationSignal instead.
        return CoroutinesRoom.execute(this.database, true, new PNStatsDao_Impl$4(this, stats), continuation);
    }

    @Override
    public final Object deleteSyncFailedAtLeast(int syncFailedCounter, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PNStatsDao_Impl$5(this, syncFailedCounter), continuation);
    }

    @Override
    public final Object deleteOlderThan(long timeStamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PNStatsDao_Impl$6(this, timeStamp), continuation);
    }

    @Override
    public final Object getRecentStats(Continuation<? super List<PNStats>> continuation) {
        // Binding 0 makes every row with a positive rowId qualify; the highest ids come first, and
        // at most 20 rows are returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20", 1);
        query.bindLong(1, 0);
        // false opens no transaction around the read.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PNStatsDao_Impl$7(this, query), continuation);
    }

    @Override
    public final Object deleteStats(List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PNStatsDao_Impl$8(this, rowIds), continuation);
    }

    @Override
    public final Object incrementSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new PNStatsDao_Impl$9(this, rowIds), continuation);
    }
}
