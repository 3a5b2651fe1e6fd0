/*
 * Stores and reads `EngagementStats` rows through Room, turning each call into one SQL statement
 * on the `EngagementStats` table. The constructor builds every insert, update and parameterised
 * statement once against the shared database, and the methods reuse them. Each write runs through
 * `CoroutinesRoom.execute` inside its own transaction and resolves to `Unit`. Each read builds a
 * `RoomSQLiteQuery`, maps at most one cursor row to an `EngagementStats` (or an `Integer` for the
 * count), and resolves to null when nothing matches. All statements and queries must be released
 * after use, which every method does in a `finally` block.
 */
package com.zoho.apptics.core.engage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method returns `Object` and takes a trailing `Continuation`, which is the Java shape of a
 * Kotlin suspending call; the value the caller finally receives is `Unit` for writes, an
 * `EngagementStats` or null for row reads, and an `Integer` for the count.
 */
public final class EngagementDao_Impl implements EngagementDao {
    /**
     * Every adapter and shared statement below is bound to this database, and all transactions and
     * queries in this class run on it, so one instance must not be paired with statements made for
     * another database.
     */
    public final AppticsDB_Impl __db;

    /**
     * Builds and binds the INSERT for a whole entity; it is used only by `insertStats`.
     */
    public final EntityInsertionAdapter __insertAdapterOfEngagementStats;

    /**
     * Builds and binds the UPDATE keyed on `rowId`; it is used only by `updateStats`.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfEngagementStats;

    /**
     * Each `SharedSQLiteStatement` field holds one fixed SQL text and reuses a compiled statement,
     * so every method that calls `acquire()` must call `release()` with the same object, or that
     * statement cannot be handed out again for reuse.
     */
    public final SharedSQLiteStatement __preparedStmtOfIncrementSyncFailedCounter;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStats;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStatsFailedAtLeast;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStatsBefore;

    public final SharedSQLiteStatement __preparedStmtOfDeleteStatsOverRetryLimit;

    public final SharedSQLiteStatement __preparedStmtOfDecrementRetryCount;

    public final SharedSQLiteStatement __preparedStmtOfUpdateLastAttemptTimestamp;

    public EngagementDao_Impl(final AppticsDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfEngagementStats = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // `nullif(?, 0)` turns a bound `rowId` of 0 into NULL, so an entity whose `rowId`
                // is still 0 is inserted without one, while a nonzero `rowId` such as 7 is written
                // as 7. `OR ABORT` makes a constraint conflict fail the statement with an
                // exception instead of replacing the row.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Room passes the entity as `Object`, so anything other than an `EngagementStats`
                // fails here with a `ClassCastException`.
                final EngagementStats stats = (EngagementStats) entity;
                statement.bindLong(1, stats.getDeviceRowId());
                statement.bindLong(2, stats.getUserRowId());
                // The raw `rowId` is bound here, and the SQL's `nullif` decides whether it becomes
                // NULL, so no check is needed in Java.
                statement.bindLong(3, stats.getRowId());
                statement.bindLong(4, stats.getSessionStartTime());
                // a missing statsJson is bound as NULL
                if (stats.getStatsJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stats.getStatsJson());
                }
                statement.bindLong(6, stats.getSyncFailedCounter());
                statement.bindLong(7, stats.getRetryCount());
                statement.bindLong(8, stats.getFirstAttemptTimestamp());
                statement.bindLong(9, stats.getLastAttemptTimestamp());
            }
        };
        this.__updateAdapterOfEngagementStats = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // The whole row is rewritten from the entity, and only the row whose `rowId`
                // equals the entity's `rowId` is touched. An entity whose `rowId` matches no
                // stored row changes nothing.
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final EngagementStats stats = (EngagementStats) entity;
                statement.bindLong(1, stats.getDeviceRowId());
                statement.bindLong(2, stats.getUserRowId());
                // `rowId` is written back with the same value it is matched on in the WHERE
                // clause, so this update never moves a row to a different key.
                statement.bindLong(3, stats.getRowId());
                statement.bindLong(4, stats.getSessionStartTime());
                // a missing statsJson is bound as NULL
                if (stats.getStatsJson() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stats.getStatsJson());
                }
                statement.bindLong(6, stats.getSyncFailedCounter());
                statement.bindLong(7, stats.getRetryCount());
                statement.bindLong(8, stats.getFirstAttemptTimestamp());
                statement.bindLong(9, stats.getLastAttemptTimestamp());
                // the WHERE clause matches on rowId
                statement.bindLong(10, stats.getRowId());
            }
        };
        this.__preparedStmtOfIncrementSyncFailedCounter = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // The increment is done in SQL, so the counter is read and written in one
                // statement and the caller does not need to load the row first. A `rowId` that
                // matches nothing updates zero rows without error.
                final String _query = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStats = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM EngagementStats WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsFailedAtLeast = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // Deletes by a caller-given threshold on `syncFailedCounter`, inclusive: with 3
                // bound, rows with counters 3 and 4 go and a row with 2 stays.
                final String _query = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsBefore = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // Strictly earlier than the cutoff, and rows whose `sessionStartTime` is 0 are
                // kept. With a cutoff of 1000, a row at 500 is deleted, while rows at 1000 and at
                // 0 both survive.
                final String _query = "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteStatsOverRetryLimit = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // The threshold 5 is fixed in the SQL, so this statement has no placeholder and
                // nothing is bound before it runs; rows with `retryCount` 5 or more are removed.
                final String _query = "DELETE FROM EngagementStats WHERE retryCount >= 5";
                return _query;
            }
        };
        this.__preparedStmtOfDecrementRetryCount = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // The CASE keeps `retryCount` from going below zero: 2 becomes 1 and 0 stays 0.
                // The same statement also stamps `lastAttemptTimestamp`, so both columns change
                // together or not at all.
                final String _query = "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLastAttemptTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // Touches only `lastAttemptTimestamp`, leaving the counters and JSON as they were.
                final String _query = "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertStats(final EngagementStats stats, final Continuation $completion) {
        // `true` asks Room to run the callable as a write in a transaction context. The explicit
        // begin, mark-successful and end sequence below means the insert is committed only if it
        // returns normally.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If the insert throws, for example on an `OR ABORT` conflict,
                    // `setTransactionSuccessful` is skipped and `endTransaction` in `finally`
                    // rolls the insert back before the exception reaches the caller.
                    __insertAdapterOfEngagementStats.insert(stats);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateStats(final EngagementStats stats, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // `handle` runs the keyed UPDATE. The count of changed rows it produces is not
                    // returned, so callers cannot tell a missing row from a successful update.
                    __updateAdapterOfEngagementStats.handle(stats);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementSyncFailedCounter(final int rowId,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared pool and bound before the transaction
                // opens. Release happens only after `endTransaction`, so the compiled statement is
                // not handed out again while this write is still open.
                final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementSyncFailedCounter.acquire();
                _stmt.bindLong(1, rowId);
                __db.beginTransaction();
                try {
                    // `executeUpdateDelete` returns the number of affected rows, but the method
                    // discards it and always yields `Unit`.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing in `finally` returns the statement even when the update throws.
                    // Skipping it would leave the shared statement marked as in use.
                    __preparedStmtOfIncrementSyncFailedCounter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStats(final int rowId, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStats.acquire();
                // The int `rowId` is widened to a long for binding; it is the only placeholder in
                // the DELETE.
                _stmt.bindLong(1, rowId);
                __db.beginTransaction();
                try {
                    // A `rowId` with no matching row deletes nothing and still completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteStats.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsFailedAtLeast(final int maxRetries,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatsFailedAtLeast.acquire();
                // Despite its name, `maxRetries` is compared against `syncFailedCounter`, not
                // `retryCount`. Binding 0 matches every row whose counter is 0 or more.
                _stmt.bindLong(1, maxRetries);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteStatsFailedAtLeast.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsBefore(final long cutoff, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatsBefore.acquire();
                // `cutoff` must use the same unit as the stored `sessionStartTime` values, because
                // the comparison is a plain numeric `<`.
                _stmt.bindLong(1, cutoff);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteStatsBefore.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStatsOverRetryLimit(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No binding step is needed, because the retry limit is a literal in the SQL.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatsOverRetryLimit.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteStatsOverRetryLimit.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object decrementRetryCount(final int rowId, final long operationTimestamp,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementRetryCount.acquire();
                // Bind positions follow the placeholder order in the SQL: the timestamp fills
                // `lastAttemptTimestamp = ?` first, then the `rowId` fills the WHERE clause.
                // Swapping them would update the wrong row.
                _stmt.bindLong(1, operationTimestamp);
                _stmt.bindLong(2, rowId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDecrementRetryCount.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateLastAttemptTimestamp(final int rowId, final long timestamp,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAttemptTimestamp.acquire();
                // The same order applies here: the timestamp goes in position 1 and the `rowId` in
                // position 2.
                _stmt.bindLong(1, timestamp);
                _stmt.bindLong(2, rowId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateLastAttemptTimestamp.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatestStats(final Continuation $completion) {
        // Descending order with `LIMIT 1` returns the row with the largest `rowId`. For rows 3, 5
        // and 9, that is row 9.
        final String _sql = "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1";
        // The second argument is the number of bind arguments, and this query has none. The
        // acquired query object is released in the `finally` block of `call()`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // `false` runs this as a plain read with no transaction opened by Room. The
        // `CancellationSignal` is handed to Room but not to `DBUtil.query` below, which gets null.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                // The third argument, `false`, asks for the cursor without copying it first, so it
                // must be closed here once it has been read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the row is read. A
                    // column missing from the result makes `getColumnIndexOrThrow` throw, and the
                    // cursor is still closed by `finally`.
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    // An empty table leaves `moveToFirst` false, so the caller gets null rather
                    // than an exception.
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // Only the device and user ids go through the constructor; every other
                        // column is copied in afterwards through setters.
                        _result = new EngagementStats(_tmpDeviceRowId,_tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        final String _tmpStatsJson;
                        // A NULL `statsJson` stays null instead of being read as a string,
                        // mirroring how the adapters bind a null value.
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
                    // Closing the cursor and releasing the query run on both the found and the
                    // not-found paths, and also when reading a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPreviousStats(final int currentRowId,
            final Continuation $completion) {
        // Finds the nearest earlier row: for rows 3, 5 and 9, a `currentRowId` of 9 returns row 5,
        // 6 also returns row 5, and 3 returns null because no smaller `rowId` exists.
        final String _sql = "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The index starts at 1 because SQLite bind positions are 1-based, and `currentRowId` is
        // the only argument.
        _statement.bindLong(_argIndex, currentRowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    // The row is mapped exactly as in `getLatestStats`. No row below
                    // `currentRowId` gives null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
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
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getStatsByRowId(final int rowId,
            final Continuation $completion) {
        // An exact match on `rowId`, with no ORDER BY or LIMIT.
        final String _sql = "SELECT * FROM EngagementStats WHERE rowId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    final int _cursorIndexOfStatsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                    final EngagementStats _result;
                    // Only the first cursor row is read; any further rows with the same `rowId`
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;
                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;
                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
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
                        // An unknown `rowId` yields null, so callers must handle a missing row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countStats(final Continuation $completion) {
        // `COUNT(*)` without GROUP BY always yields exactly one row, so an empty table gives 0,
        // not an empty cursor.
        final String _sql = "SELECT COUNT(*) FROM EngagementStats";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The empty-cursor branch and the NULL check below keep the method from
                    // failing if no value comes back; for this query the usual result is the plain
                    // row count read from column 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The count is read as an int and boxed into an `Integer`, so a count
                            // beyond the int range would not fit.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // The caller receives the boxed count, or null only on the guarded paths
                    // above.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
