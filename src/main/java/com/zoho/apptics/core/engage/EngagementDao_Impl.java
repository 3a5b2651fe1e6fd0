package com.zoho.apptics.core.engage;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.support.u7;
import app.support.v7;

import com.zoho.apptics.core.AppticsDB_Impl;

import f1.I_2;
import f1.J_2;
import f1.f_2;
import f1.i;

import j6.n_2;

import java.util.concurrent.Callable;

import coroutine.context.c_2;

import r1.j;

/**
 * Data access for the EngagementStats table. Each write method runs a single SQL statement, and
 * each single-row read returns null when nothing matches.
 */
public final class EngagementDao_Impl implements EngagementDao {
    public final AppticsDB_Impl __db;

    public final i __insertAdapterOfEngagementStats;

    public final i __updateAdapterOfEngagementStats;

    public final J_2 __preparedStmtOfIncrementSyncFailedCounter;

    public final J_2 __preparedStmtOfDeleteStats;

    public final J_2 __preparedStmtOfDeleteStatsFailedAtLeast;

    public final J_2 __preparedStmtOfDeleteStatsBefore;

    public final J_2 __preparedStmtOfDeleteStatsOverRetryLimit;

    public final J_2 __preparedStmtOfDecrementRetryCount;

    public final J_2 __preparedStmtOfUpdateLastAttemptTimestamp;

    /**
     * Every statement's SQL is fixed here. The update adapter binds ten parameters, nine for the
     * SET list and one for the WHERE clause.
     */
    public EngagementDao_Impl(final AppticsDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfEngagementStats = new i(__db) {
            @Override
            public final String b() {
                // When the bound rowId is 0, nullif turns it into NULL, so an entity that has
                // never been stored lets SQLite choose the rowId if rowId is the table's integer
                // key. Any other value is inserted as given, and a value already present aborts
                // the insert under OR ABORT.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void d(final j statement, final Object entity) {
                final EngagementStats stats = (EngagementStats) entity;
                // The bind positions must follow the column list in the SQL above. Position 3 is
                // the rowId that nullif checks for 0.
                statement.H(1, stats.getDeviceRowId());
                statement.H(2, stats.getUserRowId());
                statement.H(3, stats.getRowId());
                statement.H(4, stats.getSessionStartTime());
                // a missing statsJson is bound as NULL
                if (stats.getStatsJson() == null) {
                    statement.t(5);
                } else {
                    statement.k(5, stats.getStatsJson());
                }
                statement.H(6, stats.getSyncFailedCounter());
                statement.H(7, stats.getRetryCount());
                statement.H(8, stats.getFirstAttemptTimestamp());
                statement.H(9, stats.getLastAttemptTimestamp());
            }
        };
        this.__updateAdapterOfEngagementStats = new i(__db) {
            @Override
            public final String b() {
                // rowId is both set (parameter 3) and matched (parameter 10) from the same getter,
                // so the key never changes. An entity whose rowId is not in the table updates
                // nothing.
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            @Override
            public final void d(final j statement, final Object entity) {
                final EngagementStats stats = (EngagementStats) entity;
                statement.H(1, stats.getDeviceRowId());
                statement.H(2, stats.getUserRowId());
                statement.H(3, stats.getRowId());
                statement.H(4, stats.getSessionStartTime());
                // a missing statsJson is bound as NULL
                if (stats.getStatsJson() == null) {
                    statement.t(5);
                } else {
                    statement.k(5, stats.getStatsJson());
                }
                statement.H(6, stats.getSyncFailedCounter());
                statement.H(7, stats.getRetryCount());
                statement.H(8, stats.getFirstAttemptTimestamp());
                statement.H(9, stats.getLastAttemptTimestamp());
                // the WHERE clause matches on rowId
                statement.H(10, stats.getRowId());
            }
        };
        this.__preparedStmtOfIncrementSyncFailedCounter = new J_2(__db) {
            @Override
            public final String b() {
                // An unknown rowId matches no row and changes nothing, without raising an error.
                final String _query = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStats = new J_2(__db) {
            @Override
            public final String b() {
                // Deleting a rowId that does not exist is a no-op.
                final String _query = "DELETE FROM EngagementStats WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsFailedAtLeast = new J_2(__db) {
            @Override
            public final String b() {
                // The comparison includes the limit itself: with 3, rows at 3 or more failures go
                // and a row at 2 stays. Passing 0 removes every row whose counter is zero or more.
                final String _query = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsBefore = new J_2(__db) {
            @Override
            public final String b() {
                // Rows with sessionStartTime 0 are never removed by this purge, whatever the
                // cutoff. With cutoff 1000, a row at 500 is deleted, while rows at 0 and at 1000
                // stay because the comparison is strict.
                final String _query = "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsOverRetryLimit = new J_2(__db) {
            @Override
            public final String b() {
                // The limit of 5 is fixed in the SQL and is checked against retryCount. A row with
                // exactly 5 retries is deleted.
                final String _query = "DELETE FROM EngagementStats WHERE retryCount >= 5";
                return _query;
            }
        };
        this.__preparedStmtOfDecrementRetryCount = new J_2(__db) {
            @Override
            public final String b() {
                // The CASE keeps retryCount from going below zero: 2 becomes 1, 0 stays 0, and a
                // negative value becomes 0. The same statement stamps lastAttemptTimestamp, so
                // both columns change together even when the count is already 0.
                final String _query = "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLastAttemptTimestamp = new J_2(__db) {
            @Override
            public final String b() {
                // Only the timestamp is written here. retryCount is left untouched, unlike in
                // decrementRetryCount.
                final String _query = "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertStats(final EngagementStats stats, final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                __db.c();
                try {
                    __insertAdapterOfEngagementStats.g(stats);
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateStats(final EngagementStats stats, final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                __db.c();
                try {
                    __updateAdapterOfEngagementStats.e(stats);
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementSyncFailedCounter(final int rowId,
            final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfIncrementSyncFailedCounter.a();
                // The single placeholder is the rowId, and it is bound before the statement runs.
                _stmt.H(1, rowId);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfIncrementSyncFailedCounter.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStats(final int rowId, final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfDeleteStats.a();
                _stmt.H(1, rowId);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfDeleteStats.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsFailedAtLeast(final int maxRetries,
            final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfDeleteStatsFailedAtLeast.a();
                // The maxRetries argument is compared against syncFailedCounter, not against
                // retryCount.
                _stmt.H(1, maxRetries);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfDeleteStatsFailedAtLeast.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsBefore(final long cutoff, final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfDeleteStatsBefore.a();
                // The cutoff is a long, so it must use the same unit as the stored
                // sessionStartTime values.
                _stmt.H(1, cutoff);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfDeleteStatsBefore.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsOverRetryLimit(final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                // No parameters are bound, because the limit is written into the SQL.
                final j _stmt = __preparedStmtOfDeleteStatsOverRetryLimit.a();
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfDeleteStatsOverRetryLimit.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object decrementRetryCount(final int rowId, final long operationTimestamp,
            final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfDecrementRetryCount.a();
                // Parameter 1 is the timestamp and parameter 2 is the rowId, following the
                // placeholder order in the SQL. Swapping these binds writes the rowId into
                // lastAttemptTimestamp.
                _stmt.H(1, operationTimestamp);
                _stmt.H(2, rowId);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfDecrementRetryCount.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateLastAttemptTimestamp(final int rowId, final long timestamp,
            final c_2 $completion) {
        return f_2.a.j(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                final j _stmt = __preparedStmtOfUpdateLastAttemptTimestamp.a();
                // As in decrementRetryCount, the timestamp comes first and the rowId second,
                // matching the placeholders.
                _stmt.H(1, timestamp);
                _stmt.H(2, rowId);
                __db.c();
                try {
                    _stmt.e();
                    __db.r();
                    return n_2.a;
                } finally {
                    __db.o();
                    __preparedStmtOfUpdateLastAttemptTimestamp.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatestStats(final c_2 $completion) {
        // "Latest" means the highest rowId, not the newest sessionStartTime. An empty table gives
        // null.
        final String _sql = "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1";
        final I_2 _statement = I_2.a(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                final Cursor _cursor = v7.c(__db, _statement);
                try {
                    final int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = u7.a(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = u7.a(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = u7.a(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = u7.a(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = u7.a(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // deviceRowId and userRowId are passed to the constructor, and every other
                        // column is applied through setters. A new column has to be added here, in
                        // both adapters, and in the other two readers.
                        _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        final String _tmpStatsJson;
                        // statsJson is the only column read with a null check. The other columns
                        // are read straight as int or long.
                        if (_cursor.isNull(_cursorIndexOfStatsJson)) {
                            _tmpStatsJson = null;
                        } else {
                            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
                        }
                        _result.setStatsJson(_tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                        _result.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                        _result.setFirstAttemptTimestamp(_cursor.getLong(_cursorIndexOfFirstAttemptTimestamp));
                        _result.setLastAttemptTimestamp(_cursor.getLong(_cursorIndexOfLastAttemptTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPreviousStats(final int currentRowId,
            final c_2 $completion) {
        // The strict less-than skips the current row and any gaps left by deleted rows. It returns
        // the nearest lower rowId, or null when currentRowId is already the lowest.
        final String _sql = "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1";
        final I_2 _statement = I_2.a(1, _sql);
        int _argIndex = 1;
        _statement.H(_argIndex, currentRowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                final Cursor _cursor = v7.c(__db, _statement);
                try {
                    final int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = u7.a(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = u7.a(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = u7.a(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = u7.a(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = u7.a(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // This reader builds the entity exactly as getLatestStats does, so the two
                        // must change together.
                        _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        final String _tmpStatsJson;
                        if (_cursor.isNull(_cursorIndexOfStatsJson)) {
                            _tmpStatsJson = null;
                        } else {
                            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
                        }
                        _result.setStatsJson(_tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                        _result.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                        _result.setFirstAttemptTimestamp(_cursor.getLong(_cursorIndexOfFirstAttemptTimestamp));
                        _result.setLastAttemptTimestamp(_cursor.getLong(_cursorIndexOfLastAttemptTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, $completion);
    }

    @Override
    public Object getStatsByRowId(final int rowId,
            final c_2 $completion) {
        // This yields null when no row has this rowId.
        final String _sql = "SELECT * FROM EngagementStats WHERE rowId = ?";
        final I_2 _statement = I_2.a(1, _sql);
        int _argIndex = 1;
        _statement.H(_argIndex, rowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                final Cursor _cursor = v7.c(__db, _statement);
                try {
                    final int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = u7.a(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = u7.a(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = u7.a(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = u7.a(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = u7.a(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // This reader builds the entity exactly as getLatestStats does, so the two
                        // must change together.
                        _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        final String _tmpStatsJson;
                        if (_cursor.isNull(_cursorIndexOfStatsJson)) {
                            _tmpStatsJson = null;
                        } else {
                            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson);
                        }
                        _result.setStatsJson(_tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                        _result.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                        _result.setFirstAttemptTimestamp(_cursor.getLong(_cursorIndexOfFirstAttemptTimestamp));
                        _result.setLastAttemptTimestamp(_cursor.getLong(_cursorIndexOfLastAttemptTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, $completion);
    }

    @Override
    public Object countStats(final c_2 $completion) {
        // COUNT(*) always returns exactly one row, which is 0 on an empty table.
        final String _sql = "SELECT COUNT(*) FROM EngagementStats";
        final I_2 _statement = I_2.a(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return f_2.a.i(__db, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = v7.c(__db, _statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, $completion);
    }
}
