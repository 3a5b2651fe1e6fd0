package com.zoho.apptics.core.exceptions;

import C.t_2;

import android.os.CancellationSignal;

import app.support.B7;

import com.zoho.apptics.core.AppticsDB_Impl;

import f1.I_2;
import f1.J_2;
import f1.f_2;
import f1.i;

import java.util.List;

import coroutine.context.c_2;

import app.coroutines.internal.g_2;

/**
 * Each method wraps its SQL work in one of the numbered CrashDao_Impl$ Callables. Writes pass it
 * to f_2.a.j with true. Reads pass it to f_2.a.i with a CancellationSignal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashDao_Impl implements CrashDao {
    public final AppticsDB_Impl __db;

    public final i __insertionAdapterOfCrashStats;

    public final i __updateAdapterOfCrashStats;

    public final J_2 __preparedStmtOfDeleteSyncFailedAtLeast;

    public final J_2 __preparedStmtOfDeleteSessionsBefore;

    public final J_2 __preparedStmtOfDeleteRetryExhausted;

    // The two adapters and three prepared-statement holders are built once here and shared by
    // every call on this instance. Their SQL text lives in CrashDao_Impl$1 to $5.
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
            final c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$6(this, crashStats), $completion);
    }

    @Override
    public final Object updateCrashStats(final List<CrashStats> crashStats,
            c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$7(this, crashStats), $completion);
    }

    @Override
    public final Object deleteSyncFailedAtLeast(final int count,
            c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$8(this, count), $completion);
    }

    @Override
    public final Object deleteSessionsBefore(final long sessionStartTime,
            c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$9(this, sessionStartTime), $completion);
    }

    @Override
    public final Object deleteRetryExhausted(c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$10(this), $completion);
    }

    @Override
    public final Object incrementSyncFailedCounter(final List<Integer> rowIds,
            c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$15(this, rowIds), $completion);
    }

    @Override
    public final Object decrementRetryCount(final List<Integer> rowIds, final long firstAttemptTimestamp,
            c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$17(this, rowIds, firstAttemptTimestamp), $completion);
    }

    @Override
    public final Object updateLastAttemptTimestamp(final List<Integer> rowIds,
            final long firstAttemptTimestamp, c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$18(this, rowIds, firstAttemptTimestamp), $completion);
    }

    @Override
    public final Object getCrashStatsByRowIds(final List<Integer> id,
            c_2 $completion) {
        // The IN list is sized from id.size() at call time. Arguments are bound from index 1 in
        // list order, one per element.
        final StringBuilder _stringBuilder = t_2.n("SELECT * FROM CrashStats WHERE rowId IN (");
        final int _inputSize = id.size();
        B7.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // For a list of 3 ids, _argCount is 3 and the ids take indexes 1 to 3.
        final int _argCount = 0 + _inputSize;
        final I_2 _statement = I_2.a(_argCount, _sql);
        int _argIndex = 1;
        for (Integer _item : id) {
            // A null element takes the t() branch instead of being unboxed, which would throw
            // NullPointerException.
            if (_item == null) {
                _statement.t(_argIndex);
            } else {
                _statement.H(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // A new CancellationSignal is made for each call, so no two queries share one.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new CrashDao_Impl$13(this, _statement), $completion);
    }

    @Override
    public final Object deleteByRowIds(final List<Integer> rowIds, c_2 $completion) {
        return f_2.a.j(__db, true, new CrashDao_Impl$16(this, rowIds), $completion);
    }

    @Override
    public final Object findFirstMatch(final int deviceRowId, final int userId, final int nextId,
            final long firstAttemptTimestamp, g_2 $completion) {
        // The bindings below must follow this placeholder order: deviceRowId,
        // firstAttemptTimestamp, userRowId, the rowId lower bound, then firstAttemptTimestamp
        // again.
        final String _sql = "SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1";
        final int _argCount = 5;
        final I_2 _statement = I_2.a(_argCount, _sql);
        int _argIndex = 1;
        _statement.H(_argIndex, deviceRowId);
        _argIndex = 2;
        _statement.H(_argIndex, firstAttemptTimestamp);
        _argIndex = 3;
        // userId is matched against the userRowId column.
        _statement.H(_argIndex, userId);
        _argIndex = 4;
        _statement.H(_argIndex, nextId);
        _argIndex = 5;
        // The fifth placeholder takes the same timestamp as the second.
        _statement.H(_argIndex, firstAttemptTimestamp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new CrashDao_Impl$12(this, _statement), $completion);
    }

    @Override
    public final Object countCrashStats(c_2 $completion) {
        // COUNT(*) always yields exactly one row, 0 on an empty table.
        final String _sql = "SELECT COUNT(*) FROM CrashStats";
        final int _argCount = 0;
        final I_2 _statement = I_2.a(_argCount, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new CrashDao_Impl$14(this, _statement), $completion);
    }

    @Override
    public final Object getExceptionGroups(
            c_2 $completion) {
        // This gives one row per distinct device, user and first-attempt triple. CrashDao_Impl$11
        // reads the columns by position, so the SELECT order must stay as written.
        final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
        final int _argCount = 0;
        final I_2 _statement = I_2.a(_argCount, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new CrashDao_Impl$11(this, _statement), $completion);
    }
}
