/*
 * Implements CrashDao on top of the AppticsDB_Impl Room database. The constructor builds five
 * reusable helpers: an insert adapter, an update adapter and three pooled delete statements. The
 * numbered Callables reach them through this object's public fields. Read queries, including the
 * list-driven one, are built and bound here before dispatch, while list-driven writes build their
 * SQL inside their Callables. Each method returns what CoroutinesRoom.execute returns, so a Kotlin
 * caller suspends until the Callable finishes.
 */
package com.zoho.apptics.core.exceptions;



import android.os.CancellationSignal;

import androidx.room.util.StringUtil;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;



/**
 * Each method wraps its SQL work in one of the numbered CrashDao_Impl$ Callables. Writes pass it
 * to CoroutinesRoom.execute with true. Reads pass it to CoroutinesRoom.execute with a
 * CancellationSignal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashDao_Impl implements CrashDao {
    // Shared with every Callable, which uses it for transactions, cursors and compiling
    // statements.
    public final AppticsDB_Impl __db;

    // Used only by insertCrashStats through CrashDao_Impl$6.
    public final EntityInsertionAdapter __insertionAdapterOfCrashStats;

    // Used only by updateCrashStats through CrashDao_Impl$7, which updates the whole list in one
    // transaction.
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfCrashStats;

    // Acquired and released only by CrashDao_Impl$8.
    public final SharedSQLiteStatement __preparedStmtOfDeleteSyncFailedAtLeast;

    // Acquired and released only by CrashDao_Impl$9.
    public final SharedSQLiteStatement __preparedStmtOfDeleteSessionsBefore;

    // Acquired and released only by CrashDao_Impl$10.
    public final SharedSQLiteStatement __preparedStmtOfDeleteRetryExhausted;

    // All five helpers are created here from the same database, so the fields are set before any
    // method can hand a Callable to CoroutinesRoom.
    public CrashDao_Impl(AppticsDB_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfCrashStats = new CrashDao_Impl$1(__db);
        this.__updateAdapterOfCrashStats = new CrashDao_Impl$2(__db);
        this.__preparedStmtOfDeleteSyncFailedAtLeast = new CrashDao_Impl$3(__db);
        this.__preparedStmtOfDeleteSessionsBefore = new CrashDao_Impl$4(__db);
        this.__preparedStmtOfDeleteRetryExhausted = new CrashDao_Impl$5(__db);
    }

    @Override
    public final Object insertCrashStats(final CrashStats crashStats,
            final Continuation $completion) {
        // true is Room's inTransaction flag. The Callable returns the new rowId boxed as a Long.
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$6(this, crashStats), $completion);
    }

    @Override
    public final Object updateCrashStats(final List<CrashStats> crashStats,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$7(this, crashStats), $completion);
    }

    @Override
    public final Object deleteSyncFailedAtLeast(final int count,
            Continuation $completion) {
        // count is copied into the Callable and bound as the threshold when it runs.
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$8(this, count), $completion);
    }

    @Override
    public final Object deleteSessionsBefore(final long sessionStartTime,
            Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$9(this, sessionStartTime), $completion);
    }

    @Override
    public final Object deleteRetryExhausted(Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$10(this), $completion);
    }

    @Override
    public final Object incrementSyncFailedCounter(final List<Integer> rowIds,
            Continuation<? super Unit> $completion) {
        // The Callable keeps a reference to rowIds and reads it only when it runs, so changes made
        // to the list before then show up in the SQL.
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$15(this, rowIds), $completion);
    }

    @Override
    public final Object decrementRetryCount(final List<Integer> rowIds, final long firstAttemptTimestamp,
            Continuation<? super Unit> $completion) {
        // firstAttemptTimestamp is passed on as the value written into lastAttemptTimestamp.
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$17(this, rowIds, firstAttemptTimestamp), $completion);
    }

    @Override
    public final Object updateLastAttemptTimestamp(final List<Integer> rowIds,
            final long firstAttemptTimestamp, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$18(this, rowIds, firstAttemptTimestamp), $completion);
    }

    @Override
    public final Object getCrashStatsByRowIds(final List<Integer> id,
            Continuation<? super List<CrashStats>> $completion) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM CrashStats WHERE rowId IN (");
        final int _inputSize = id.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // RoomSQLiteQuery.acquire takes a pooled query object sized for the argument count. Ids
        // [2, 5, 9] give IN (?,?,?) and three bindings, and CrashDao_Impl$13 releases the object
        // later.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : id) {
            // A null element takes the bindNull() branch instead of being unboxed, which would throw
            // NullPointerException.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // The CancellationSignal lets CoroutinesRoom cancel the running query if the calling
        // coroutine is cancelled. false means no transaction is opened for this read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrashDao_Impl$13(this, _statement), $completion);
    }

    @Override
    public final Object deleteByRowIds(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new CrashDao_Impl$16(this, rowIds), $completion);
    }

    @Override
    public final Object findFirstMatch(final int deviceRowId, final int userId, final int nextId,
            final long firstAttemptTimestamp, Continuation $completion) {
        // firstAttemptTimestamp appears twice in the WHERE clause, so it is bound at 2 and at 5
        // with the same value. The two conditions are identical and act as one.
        final String _sql = "SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1";
        final int _argCount = 5;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceRowId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, firstAttemptTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 4;
        // nextId is an exclusive lower bound: nextId 10 matches rowId 11 and up, never 10 itself.
        _statement.bindLong(_argIndex, nextId);
        _argIndex = 5;
        // LIMIT 1 caps the result at one row, which CrashDao_Impl$12 maps to a CrashStats or to
        // null.
        _statement.bindLong(_argIndex, firstAttemptTimestamp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrashDao_Impl$12(this, _statement), $completion);
    }

    @Override
    public final Object countCrashStats(Continuation $completion) {
        final String _sql = "SELECT COUNT(*) FROM CrashStats";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrashDao_Impl$14(this, _statement), $completion);
    }

    @Override
    public final Object getExceptionGroups(
            Continuation $completion) {
        // GROUP BY yields one row per distinct deviceRowId, userRowId and firstAttemptTimestamp.
        // Five crashes from two devices, each with one user and one first-attempt time, give two
        // rows.
        final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrashDao_Impl$11(this, _statement), $completion);
    }
}
