/*
 * Stores non-fatal records in the NonFatalStats table of AppticsDB_Impl through Room, and reads
 * them back as NonFatalStats objects, Integer row ids or ExceptionGroups. Each method taking a
 * Continuation hands a Callable to CoroutinesRoom.execute. Writes pass true and also wrap their
 * statement in beginTransaction, setTransactionSuccessful and endTransaction, while reads pass
 * false with a CancellationSignal. selectByIds and markAttempted run on the caller's thread
 * instead. Fixed SQL lives in adapters and shared statements built once in the constructor,
 * whereas statements with an IN list are assembled per call with one placeholder per list element.
 */
package com.zoho.apptics.core.exceptions;

import android.database.Cursor;
import android.os.CancellationSignal;



import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;



import androidx.sqlite.db.SupportSQLiteStatement;

public final class NonFatalDao_Impl implements NonFatalDao {
    /**
     * Database on which every adapter, shared statement, query and transaction in this class is
     * built or run.
     */
    public final AppticsDB_Impl __db;

    /**
     * Single-row insert adapter; insertStats is its only user here.
     */
    public final EntityInsertionAdapter __insertionAdapterOfNonFatalStats;

    /**
     * Update adapter keyed by rowId; only updateNonFatals uses it.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfNonFatalStats;

    /**
     * Shared delete by a syncFailedCounter threshold, run only by countFailed.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFailedStatement;

    /**
     * Shared delete of rows with a nonzero sessionStartTime before a cutoff, run only by
     * deleteByTimestamp.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOldStatement;

    /**
     * Shared delete with a fixed retryCount threshold, run only by getAllNonFatals.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteExhaustedStatement;

    /**
     * Each adapter and shared statement is built against the same database and supplies its SQL
     * through createQuery. Room compiles that SQL when the statement is first acquired, so the
     * constructor itself runs no SQL.
     */
    public NonFatalDao_Impl(final AppticsDB_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfNonFatalStats = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // INSERT OR ABORT makes a constraint violation throw, which skips
                // setTransactionSuccessful in insertStats so the insert is rolled back. nullif(?,
                // 0) stores NULL when the bound rowId is 0 and the value as given otherwise: rowId
                // 0 becomes NULL, rowId 12 stays 12.
                return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                // Bind positions 1 to 10 must follow the column order written in createQuery;
                // changing one side without the other writes values into the wrong columns.
                final NonFatalStats entity = (NonFatalStats) o;
                statement.bindLong(1, entity.deviceRowId);
                statement.bindLong(2, entity.userRowId);
                statement.bindLong(3, entity.sessionId);
                statement.bindLong(4, entity.rowId);
                final String _tmp = entity.nonFatalJson;
                // nonFatalJson is the only field given a null check, so a null string is bound as
                // SQL NULL instead of going to bindString.
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindLong(6, entity.syncFailedCounter);
                statement.bindLong(7, entity.sessionStartTime);
                statement.bindLong(8, entity.retryCount);
                statement.bindLong(9, entity.firstAttemptTimestamp);
                statement.bindLong(10, entity.lastAttemptTimestamp);
            }
        };
        this.__updateAdapterOfNonFatalStats = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // rowId appears both in SET and in WHERE, and both take the entity's own rowId, so
                // the key is rewritten unchanged. The entity must therefore already carry the id
                // of the row it replaces; an entity whose rowId matches no row changes nothing.
                return "UPDATE OR ABORT `NonFatalStats` SET `deviceRowId` = ?,`userRowId` = ?,`sessionId` = ?,`rowId` = ?,`nonFatalJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final NonFatalStats entity = (NonFatalStats) o;
                statement.bindLong(1, entity.deviceRowId);
                statement.bindLong(2, entity.userRowId);
                statement.bindLong(3, entity.sessionId);
                statement.bindLong(4, entity.rowId);
                final String _tmp = entity.nonFatalJson;
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindLong(6, entity.syncFailedCounter);
                statement.bindLong(7, entity.sessionStartTime);
                statement.bindLong(8, entity.retryCount);
                statement.bindLong(9, entity.firstAttemptTimestamp);
                statement.bindLong(10, entity.lastAttemptTimestamp);
                // Position 11 feeds the WHERE clause, so it gets the same rowId already bound at
                // position 4.
                statement.bindLong(11, entity.rowId);
            }
        };
        this.__preparedStmtOfDeleteFailedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows with syncFailedCounter strictly above the bound value are removed: with 3
                // bound, a counter of 4 is deleted and a counter of 3 is kept.
                final String _query = "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOldStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The != 0 test keeps rows whose sessionStartTime is 0 whatever the cutoff. With
                // cutoff 1000 and rows at 0, 500 and 1500, only the row at 500 is deleted.
                final String _query = "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteExhaustedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The threshold 5 is written into the SQL, so this statement has no placeholders
                // and needs no binding after acquire.
                final String _query = "DELETE FROM NonFatalStats WHERE retryCount >= 5";
                return _query;
            }
        };
    }

    /**
     * Passing true to CoroutinesRoom.execute runs the callable in a Room transaction context, and
     * the explicit begin and end pair inside it brackets the single insert. If insert throws,
     * endTransaction runs without setTransactionSuccessful and the row is not kept.
     */
    @Override
    public Object insertStats(final NonFatalStats nonFatalStats,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        __db.beginTransaction();
                        try {
                            // The adapter fills its statement through the bind method above and
                            // then executes the insert.
                            __insertionAdapterOfNonFatalStats.insert(nonFatalStats);
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }

    /**
     * Returns Unit whatever number of rows matched; the count from handleMultiple is dropped, so a
     * list whose ids match no rows completes the same way as a full update.
     */
    @Override
    public Object updateNonFatals(final List<NonFatalStats> list,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        __db.beginTransaction();
                        try {
                            // The whole list is written within one beginTransaction() /
                            // setTransactionSuccessful() / endTransaction() bracket. Each
                            // entity is matched by its own rowId, as in the update SQL above.
                            __updateAdapterOfNonFatalStats.handleMultiple(list);
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }

    @Override
    public Object getAllNonFatals(final Continuation<? super Unit> $completion) {
        // This method runs the fixed delete of rows whose retryCount is 5 or more. It reads
        // nothing and returns only Unit.INSTANCE.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // The pooled statement is obtained before beginTransaction(). It is handed
                        // back in the finally block only after endTransaction(), so it is returned
                        // even when execution throws.
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExhaustedStatement.acquire();
                        __db.beginTransaction();
                        try {
                            // Any row with retryCount of 5 or more is removed: rows at 5 and 7 go,
                            // a row at 4 stays.
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfDeleteExhaustedStatement.release(_stmt);
                        }
                    }
                },
                $completion);
    }

    /**
     * Deletes rather than counts. Rows whose syncFailedCounter exceeds maxRetries are removed and
     * only Unit comes back, so callers receive no number.
     */
    @Override
    public Object countFailed(final int maxRetries, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailedStatement.acquire();
                        // maxRetries fills the only placeholder of the shared delete; with
                        // maxRetries 2, counters of 3 and above are deleted.
                        _stmt.bindLong(1, maxRetries);
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfDeleteFailedStatement.release(_stmt);
                        }
                    }
                },
                $completion);
    }

    /**
     * Matches on sessionId: the long passed as timestamp is bound to the sessionId placeholder.
     * The rowIds of the matching rows come back in ascending order, so rows 9 and 3 in that
     * session give [3, 9].
     */
    @Override
    public Object getByTimestamp(final long timestamp,
            final Continuation<? super List<Integer>> $completion) {
        final String _sql = "SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC";
        // acquire takes a pooled query object sized for one argument. The finally block in call
        // releases it after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs this read without opening a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
                    @Override
                    public List<Integer> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // The cursor's count presizes the list. A null rowId becomes a null
                            // element rather than being skipped, so the list length equals the
                            // number of matched rows.
                            final ArrayList<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final Integer _item;
                                if (_cursor.isNull(0)) {
                                    _item = null;
                                } else {
                                    _item = _cursor.getInt(0);
                                }
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                $completion);
    }

    /**
     * The IN list is sized to the input: for [4, 9] the SQL ends in "rowId in (?,?)", with 4 bound
     * at position 1 and 9 at position 2. The statement is compiled on every call because its text
     * depends on the list length.
     */
    @Override
    public Object removeNonFatals(final List<Integer> list,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId in (");
                        final int _inputSize = list.size();
                        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                        _stringBuilder.append(")");
                        final String _sql = _stringBuilder.toString();
                        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                        int _argIndex = 1;
                        for (Integer _item : list) {
                            // A null id is bound as SQL NULL. NULL compares equal to nothing in an
                            // IN list, so it deletes no row while the other ids still match.
                            if (_item == null) {
                                _stmt.bindNull(_argIndex);
                            } else {
                                _stmt.bindLong(_argIndex, _item);
                            }
                            _argIndex++;
                        }
                        // Building and binding happen before the transaction opens, and only the
                        // execution is bracketed; a throw during execution skips
                        // setTransactionSuccessful so the delete is rolled back.
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }

    @Override
    public Object incrementSyncFailedCounter(final List<Integer> list,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Each listed row gains 1. A duplicated id still matches its row only
                        // once, so [7, 7] takes row 7 from 2 to 3, not to 4.
                        final StringBuilder _stringBuilder = new StringBuilder("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                        final int _inputSize = list.size();
                        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                        _stringBuilder.append(")");
                        final String _sql = _stringBuilder.toString();
                        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                        int _argIndex = 1;
                        for (Integer _item : list) {
                            if (_item == null) {
                                _stmt.bindNull(_argIndex);
                            } else {
                                _stmt.bindLong(_argIndex, _item);
                            }
                            _argIndex++;
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }

    /**
     * Every listed row gets the same timestamp. For list [3, 8] and timestamp T the bound values
     * are T, 3, 8 in that order, matching the single SET placeholder followed by the IN list.
     */
    @Override
    public Object updateLastAttemptTimestamp(final List<Integer> list, final long timestamp,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final StringBuilder _stringBuilder = new StringBuilder("UPDATE NonFatalStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
                        final int _inputSize = list.size();
                        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                        _stringBuilder.append(")");
                        final String _sql = _stringBuilder.toString();
                        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                        int _argIndex = 1;
                        _stmt.bindLong(_argIndex, timestamp);
                        // Row ids follow the timestamp placeholder.
                        _argIndex = 2;
                        for (Integer _item : list) {
                            if (_item == null) {
                                _stmt.bindNull(_argIndex);
                            } else {
                                _stmt.bindLong(_argIndex, _item);
                            }
                            _argIndex++;
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }

    /**
     * Reads instead of writing. It finds one row with the given deviceRowId, userRowId and
     * firstAttemptTimestamp whose rowId is greater than firstRecordRowId, and returns it as a
     * NonFatalStats, or null when no row qualifies.
     */
    @Override
    public Object updateRetryInfo(final int deviceRowId, final int userRowId,
            final int firstRecordRowId, final long firstAttemptTimestamp,
            final Continuation $completion) {
        final String _sql = "SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp =? AND rowId > ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceRowId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userRowId);
        _argIndex = 3;
        // Binding follows the placeholder order in the SQL, not the parameter order:
        // firstAttemptTimestamp takes position 3 and firstRecordRowId position 4. With
        // firstRecordRowId 10, rows 10 and below are never returned.
        _statement.bindLong(_argIndex, firstAttemptTimestamp);
        _argIndex = 4;
        _statement.bindLong(_argIndex, firstRecordRowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NonFatalStats>() {
                    @Override
                    public NonFatalStats call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // Columns are looked up by name, so the column order from SELECT *
                            // does not matter. A missing column makes getColumnIndexOrThrow throw
                            // before any row is read.
                            final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                            final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                            final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
                            final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                            final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                            final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                            final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                            final NonFatalStats _result;
                            if (_cursor.moveToFirst()) {
                                final int _tmpDeviceRowId;
                                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                                final int _tmpUserRowId;
                                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                                final long _tmpSessionId;
                                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                                // The constructor takes sessionId, deviceRowId and userRowId in
                                // that order. The remaining fields are then set one by one from
                                // the cursor.
                                _result = new NonFatalStats(_tmpSessionId, _tmpDeviceRowId, _tmpUserRowId);
                                final int _tmpRowId;
                                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                                _result.rowId = _tmpRowId;
                                final String _tmpNonFatalJson;
                                if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
                                    _tmpNonFatalJson = null;
                                } else {
                                    _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
                                }
                                _result.nonFatalJson = _tmpNonFatalJson;
                                final int _tmpSyncFailedCounter;
                                _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                                _result.syncFailedCounter = _tmpSyncFailedCounter;
                                final long _tmpSessionStartTime;
                                _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
                                _result.sessionStartTime = _tmpSessionStartTime;
                                final int _tmpRetryCount;
                                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                                _result.retryCount = _tmpRetryCount;
                                final long _tmpFirstAttemptTimestamp;
                                _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
                                _result.firstAttemptTimestamp = _tmpFirstAttemptTimestamp;
                                final long _tmpLastAttemptTimestamp;
                                _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
                                _result.lastAttemptTimestamp = _tmpLastAttemptTimestamp;
                            } else {
                                // When moveToFirst finds no row, the result is null rather than an
                                // exception.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                $completion);
    }

    /**
     * Returns one ExceptionGroups per distinct deviceRowId, userRowId and firstAttemptTimestamp
     * triple, not a count. Rows (1, 2, 100), (1, 2, 100) and (1, 3, 100) yield two groups.
     */
    @Override
    public Object getPendingCount(
            final Continuation<? super List<ExceptionGroups>> $completion) {
        final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM NonFatalStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExceptionGroups>>() {
                    @Override
                    public List<ExceptionGroups> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final ArrayList<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ExceptionGroups _item;
                                final int _tmpDeviceRowId;
                                // Indexes 0, 1 and 2 follow the SELECT column order. The
                                // ExceptionGroups constructor, however, takes
                                // firstAttemptTimestamp first, then deviceRowId and userRowId.
                                _tmpDeviceRowId = _cursor.getInt(0);
                                final int _tmpUserRowId;
                                _tmpUserRowId = _cursor.getInt(1);
                                final long _tmpFirstAttemptTimestamp;
                                _tmpFirstAttemptTimestamp = _cursor.getLong(2);
                                _item = new ExceptionGroups(_tmpFirstAttemptTimestamp, _tmpDeviceRowId, _tmpUserRowId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                $completion);
    }

    /**
     * Blocking read on the caller's thread, not routed through CoroutinesRoom. Ids with no row
     * produce no element, and an id listed twice still yields its row once, because IN only tests
     * membership.
     */
    @Override
    public ArrayList<NonFatalStats> selectByIds(final ArrayList<Integer> list) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM NonFatalStats WHERE rowId IN (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the argument count equals the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room throws here if this blocking call is made from the context of a suspending
        // transaction while outside that transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
            final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
            final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
            final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
            final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
            final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
            // The cursor's count presizes the list. Each row is then mapped field by field, the
            // same way updateRetryInfo maps its single row.
            final ArrayList<NonFatalStats> _result = new ArrayList<NonFatalStats>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NonFatalStats _item_1;
                final int _tmpDeviceRowId;
                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                final int _tmpUserRowId;
                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                _item_1 = new NonFatalStats(_tmpSessionId, _tmpDeviceRowId, _tmpUserRowId);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item_1.rowId = _tmpRowId;
                final String _tmpNonFatalJson;
                if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
                    _tmpNonFatalJson = null;
                } else {
                    _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
                }
                _item_1.nonFatalJson = _tmpNonFatalJson;
                final int _tmpSyncFailedCounter;
                _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                _item_1.syncFailedCounter = _tmpSyncFailedCounter;
                final long _tmpSessionStartTime;
                _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
                _item_1.sessionStartTime = _tmpSessionStartTime;
                final int _tmpRetryCount;
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                _item_1.retryCount = _tmpRetryCount;
                final long _tmpFirstAttemptTimestamp;
                _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
                _item_1.firstAttemptTimestamp = _tmpFirstAttemptTimestamp;
                final long _tmpLastAttemptTimestamp;
                _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
                _item_1.lastAttemptTimestamp = _tmpLastAttemptTimestamp;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking write on the caller's thread. Each listed row has its retryCount lowered by one,
     * with a floor of 0, and its lastAttemptTimestamp set to the given value: retryCount 2 becomes
     * 1, and 0 stays 0.
     */
    @Override
    public void markAttempted(final List<Integer> list, final long timestamp) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The CASE keeps retryCount from going below 0. Since getAllNonFatals deletes rows at
        // retryCount 5 or more, lowering the count here moves a row away from that delete.
        _stringBuilder.append("UPDATE NonFatalStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =? ");
        _stringBuilder.append(" WHERE rowId IN (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The timestamp takes position 1 because its placeholder comes before the IN list.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        for (Integer _item : list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution sits inside the transaction. A throw skips setTransactionSuccessful,
        // so endTransaction rolls the update back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes rows whose nonzero sessionStartTime is earlier than the given timestamp. Like
     * countFailed, it acquires and binds the shared statement before the transaction and releases
     * it after endTransaction.
     */
    @Override
    public Object deleteByTimestamp(final long timestamp,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldStatement.acquire();
                        _stmt.bindLong(1, timestamp);
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                            __preparedStmtOfDeleteOldStatement.release(_stmt);
                        }
                    }
                },
                $completion);
    }

    /**
     * Runs the same delete by rowId list as removeNonFatals. For [5] the SQL is "DELETE FROM
     * NonFatalStats WHERE rowId IN (?)", with 5 bound at position 1.
     */
    @Override
    public Object deleteNonFatals(final List<Integer> list,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId IN (");
                        final int _inputSize = list.size();
                        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                        _stringBuilder.append(")");
                        final String _sql = _stringBuilder.toString();
                        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                        int _argIndex = 1;
                        for (Integer _item : list) {
                            if (_item == null) {
                                _stmt.bindNull(_argIndex);
                            } else {
                                _stmt.bindLong(_argIndex, _item);
                            }
                            _argIndex++;
                        }
                        __db.beginTransaction();
                        try {
                            _stmt.executeUpdateDelete();
                            __db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                },
                $completion);
    }
}
