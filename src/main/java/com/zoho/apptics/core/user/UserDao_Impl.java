/*
 * Stores and reads AppticsUserInfo rows in the AppticsUserInfo table of the Room database passed
 * to the constructor, and exposes each operation as a suspending call whose result comes back
 * through the Continuation. Writes go through three statement adapters and two shared UPDATE
 * statements, all built once in the constructor and reused by every call. Each write runs inside
 * its own transaction, so an exception thrown before setTransactionSuccessful rolls it back. Reads
 * bind their arguments to a pooled query, map only the first row of the cursor to an
 * AppticsUserInfo, and complete with null when no row matches. The isCurrent column links the
 * writes to getCurrentUser: clearCurrentUser zeroes it on every row, and getCurrentUser picks one
 * row where it is 1.
 */
package com.zoho.apptics.core.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.inject.ActivityCallback;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;



import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class UserDao_Impl implements UserDao {
    /**
     * Database that every adapter and statement is bound to. Its beginTransaction and
     * endTransaction calls bracket each write, so a failure before setTransactionSuccessful leaves
     * the table unchanged.
     */
    public final AppticsDB_Impl __db;

    /**
     * Insert with OR ABORT. A constraint conflict makes the insert throw instead of overwriting
     * the existing row. Only insertUser uses it.
     */
    public final EntityInsertionAdapter __insertAdapterOfAppticsUserInfo;

    /**
     * Same column list and binding as the adapter above, but with OR REPLACE. Only upsertUser uses
     * it.
     */
    public final EntityInsertionAdapter __insertAdapterOfAppticsUserInfo_1;

    /**
     * Updates the row whose rowId equals the entity's rowId. Only updateUser uses it.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfAppticsUserInfo;

    /**
     * A single statement that is lent out per call through acquire and released afterwards.
     * clearCurrentUser uses it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearCurrentUser;

    /**
     * Shared in the same way. getAllUsers uses it to blank the three id columns.
     */
    public final SharedSQLiteStatement __preparedStmtOfResetAllAppticsIds;

    /**
     * Builds the adapters and shared statements that all later calls reuse. Each object holds only
     * its SQL text and, for the adapters, a routine that binds an entity's fields.
     */
    public UserDao_Impl(final AppticsDB_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfAppticsUserInfo = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The ten placeholders map one-to-one to bind positions 1 to 10 below. nullif(?,
                // 0) turns a rowId of 0 into NULL: rowId 0 is stored as NULL, while rowId 7 is
                // stored as 7.
                return "INSERT OR ABORT INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object o) {
                // The cast assumes the adapter is only given AppticsUserInfo; any other object
                // throws ClassCastException before anything is bound. Nullable text fields use
                // bindNull, so SQL NULL is stored rather than a string.
                final AppticsUserInfo entity = (AppticsUserInfo) o;
                if (entity.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userId);
                }
                if (entity.appVersionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.appVersionId);
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. Positions 8
                // and 9 follow the same rule.
                final int _tmp = entity.isCurrent ? 1 : 0;
                statement.bindLong(3, _tmp);
                // rowId is always bound as a number, never as null. Only the SQL's nullif maps the
                // value 0 to NULL.
                statement.bindLong(4, entity.rowId);
                if (entity.appticsUserId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.appticsUserId);
                }
                if (entity.orgId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.orgId);
                }
                if (entity.appticsOrgId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.appticsOrgId);
                }
                final int _tmp_1 = entity.fromOldSDK ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isCustomerTracked ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                // userProperties is written as plain text without being parsed. It is also the one
                // text field the readers accept back as null without a non-null check.
                if (entity.userProperties == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.userProperties);
                }
            }
        };
        // Binds exactly like the OR ABORT adapter. A change to the column list therefore has to be
        // made in all three adapters and in the readers' column lookups.
        this.__insertAdapterOfAppticsUserInfo_1 = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row with the same rowId, or the same userId and orgId, is deleted
                // and this one written in its place.
                return "INSERT OR REPLACE INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object o) {
                final AppticsUserInfo entity = (AppticsUserInfo) o;
                if (entity.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userId);
                }
                if (entity.appVersionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.appVersionId);
                }
                final int _tmp = entity.isCurrent ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.rowId);
                if (entity.appticsUserId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.appticsUserId);
                }
                if (entity.orgId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.orgId);
                }
                if (entity.appticsOrgId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.appticsOrgId);
                }
                final int _tmp_1 = entity.fromOldSDK ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isCustomerTracked ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                if (entity.userProperties == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.userProperties);
                }
            }
        };
        // Positions 1 to 10 repeat the insert binding, and position 11 adds the key used by the
        // WHERE clause.
        this.__updateAdapterOfAppticsUserInfo = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The SET clause rewrites every column, rowId included. Because positions 4 and 11
                // receive the same value, a matched row keeps its rowId. OR ABORT makes a
                // constraint clash throw. An entity whose rowId matches no row updates nothing and
                // raises no error.
                return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ?,`userProperties` = ? WHERE `rowId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object o) {
                final AppticsUserInfo entity = (AppticsUserInfo) o;
                if (entity.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userId);
                }
                if (entity.appVersionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.appVersionId);
                }
                final int _tmp = entity.isCurrent ? 1 : 0;
                statement.bindLong(3, _tmp);
                // There is no nullif here, unlike the insert SQL. A rowId of 0 is sent as 0 and so
                // only matches a row whose rowId is 0.
                statement.bindLong(4, entity.rowId);
                if (entity.appticsUserId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.appticsUserId);
                }
                if (entity.orgId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.orgId);
                }
                if (entity.appticsOrgId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.appticsOrgId);
                }
                final int _tmp_1 = entity.fromOldSDK ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isCustomerTracked ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                if (entity.userProperties == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.userProperties);
                }
                // The same rowId is bound again, this time for the WHERE clause that selects the
                // row to change.
                statement.bindLong(11, entity.rowId);
            }
        };
        // Clears the flag on every row, since there is no WHERE clause. Afterwards getCurrentUser
        // completes with null until some row is written with isCurrent true.
        this.__preparedStmtOfClearCurrentUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE AppticsUserInfo SET isCurrent = 0";
                return _query;
            }
        };
        this.__preparedStmtOfResetAllAppticsIds = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the three columns to empty strings, not NULL, on every row. The readers'
                // non-null checks on appticsUserId and appticsOrgId therefore still pass
                // afterwards. userId, orgId, the flags and userProperties are left as they were.
                final String _query = "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''";
                return _query;
            }
        };
    }

    /**
     * Suspends until the row is inserted, then completes with the new row id as a Long, taken from
     * insertAndReturnId.
     */
    @Override
    public Object insertUser(final AppticsUserInfo user, Continuation $completion) {
        // true makes CoroutinesRoom run the block as a transaction. The explicit begin and end
        // below also wrap the single insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // A conflict throws here, so setTransactionSuccessful is skipped and
                    // endTransaction rolls the insert back. The exception then reaches the caller
                    // through $completion.
                    final long _result = __insertAdapterOfAppticsUserInfo.insertAndReturnId(user);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and on failure. Without it the transaction would stay open
                    // on the database.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Only reads; nothing is written. Completes with the first row whose userId and orgId equal
     * the arguments, or with null when no row does.
     */
    @Override
    public Object updateTokens(final String userId, final String orgId, Continuation $completion) {
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL. Because NULL = NULL is never true in SQL, such a
        // call always completes with null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // orgId has no null branch, unlike userId, so a null orgId is not turned into SQL NULL
        // here.
        _statement.bindString(_argIndex, orgId);
        // This signal is handed to CoroutinesRoom.execute, which ties it to the calling coroutine.
        // The DBUtil.query call below passes null rather than this signal.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means a plain read that is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                // false means the cursor is used directly rather than copied first. The cursor and
                // the pooled query are both handed back in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call. A missing column
                    // throws IllegalArgumentException instead of reading the wrong index.
                    final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _columnIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _columnIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _columnIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _columnIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _columnIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _columnIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _columnIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _columnIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final int _columnIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
                    final AppticsUserInfo _result;
                    // Only the first row is mapped and any further rows are ignored. With no ORDER
                    // BY, SQLite decides which matching row comes first.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_columnIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_columnIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_columnIndexOfIsCurrent);
                        // Any nonzero value reads as true: 1 or 2 give true, and 0 gives false.
                        _tmpIsCurrent = _tmp != 0;
                        // The constructor takes only userId, isCurrent and appVersionId. The
                        // remaining columns are copied onto the new object one field at a time
                        // after it is created.
                        _result = new AppticsUserInfo(_tmpUserId,_tmpIsCurrent,_tmpAppVersionId);
                        final int _tmpRowId;
                        // Read with getInt, so the stored id is taken as a 32-bit int.
                        _tmpRowId = _cursor.getInt(_columnIndexOfRowId);
                        _result.rowId = _tmpRowId;
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_columnIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_columnIndexOfAppticsUserId);
                        }
                        // checkNotNullParameter throws NullPointerException when the column held
                        // NULL, so a NULL appticsUserId fails the whole read instead of returning
                        // a partial object. orgId and appticsOrgId below get the same check;
                        // userProperties does not.
                        Intrinsics.checkNotNullParameter(_tmpAppticsUserId, "<set-?>");
                        _result.appticsUserId = _tmpAppticsUserId;
                        final String _tmpOrgId;
                        if (_cursor.isNull(_columnIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_columnIndexOfOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpOrgId, "<set-?>");
                        _result.orgId = _tmpOrgId;
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_columnIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_columnIndexOfAppticsOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsOrgId, "<set-?>");
                        _result.appticsOrgId = _tmpAppticsOrgId;
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_columnIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.fromOldSDK = _tmpFromOldSDK;
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.isCustomerTracked = _tmpIsCustomerTracked;
                        final String _tmpUserProperties;
                        if (_cursor.isNull(_columnIndexOfUserProperties)) {
                            _tmpUserProperties = null;
                        } else {
                            _tmpUserProperties = _cursor.getString(_columnIndexOfUserProperties);
                        }
                        _result.userProperties = _tmpUserProperties;
                    } else {
                        // No row matched, so the call completes with null rather than throwing.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query back to Room's pool happen
                    // whatever the mapping did. Each acquire needs exactly one release, after
                    // which another call may reuse the query object.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Writes rather than reads. It blanks appticsUserId, appticsOrgId and appVersionId on every
     * row and completes with Unit, returning no users.
     */
    @Override
    public Object getAllUsers(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in finally
                // after it ends, so it is handed back even when the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllAppticsIds.acquire();
                __db.beginTransaction();
                try {
                    // The row count returned by executeUpdateDelete is dropped. An empty table
                    // simply changes nothing and still completes with Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfResetAllAppticsIds.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes the user with OR REPLACE and completes with Unit. Unlike insertUser, it does not
     * return the new row id.
     */
    @Override
    public Object upsertUser(final AppticsUserInfo user, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The id returned by the insert is ignored. When a conflict occurs, the old
                    // row is removed before the new one is written, so fields not set on this
                    // entity are not carried over from it.
                    __insertAdapterOfAppticsUserInfo_1.insert(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Hands a callback built from this DAO and the user to withTransaction and suspends until that
     * callback finishes. Everything the callback writes through the database commits or rolls back
     * as one transaction.
     */
    @Override
    public Object updateUserAndUpdateIsCurrent(final AppticsUserInfo user, Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, new ActivityCallback(3, this, user), $completion);
    }

    /**
     * Completes with one row whose isCurrent is 1, or with null when no row has the flag, for
     * example right after clearCurrentUser.
     */
    @Override
    public Object getCurrentUser(Continuation continuation) {
        // LIMIT 1 stops at a single row. Nothing in these writes keeps the flag unique, so if two
        // rows are flagged, either one may be returned.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1";
        // The query has no placeholders, so zero bind slots are requested from the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _columnIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _columnIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _columnIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _columnIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _columnIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _columnIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _columnIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _columnIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final int _columnIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
                    final AppticsUserInfo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_columnIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_columnIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_columnIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpIsCurrent,_tmpAppVersionId);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_columnIndexOfRowId);
                        _result.rowId = _tmpRowId;
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_columnIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_columnIndexOfAppticsUserId);
                        }
                        // A NULL here throws NullPointerException, as in the other readers. Rows
                        // blanked by getAllUsers hold '' and pass the check.
                        Intrinsics.checkNotNullParameter(_tmpAppticsUserId, "<set-?>");
                        _result.appticsUserId = _tmpAppticsUserId;
                        final String _tmpOrgId;
                        if (_cursor.isNull(_columnIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_columnIndexOfOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpOrgId, "<set-?>");
                        _result.orgId = _tmpOrgId;
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_columnIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_columnIndexOfAppticsOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsOrgId, "<set-?>");
                        _result.appticsOrgId = _tmpAppticsOrgId;
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_columnIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.fromOldSDK = _tmpFromOldSDK;
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.isCustomerTracked = _tmpIsCustomerTracked;
                        final String _tmpUserProperties;
                        if (_cursor.isNull(_columnIndexOfUserProperties)) {
                            _tmpUserProperties = null;
                        } else {
                            _tmpUserProperties = _cursor.getString(_columnIndexOfUserProperties);
                        }
                        _result.userProperties = _tmpUserProperties;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads rather than deletes. It completes with the first row whose appticsUserId equals the
     * argument, or with null. The argument is compared against the appticsUserId column, not the
     * userId column.
     */
    @Override
    public Object deleteUser(final String userId, Continuation continuation) {
        // After getAllUsers has run, every appticsUserId is ''. A lookup by '' then matches every
        // row and returns whichever one SQLite yields first.
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, which never matches in SQL, so the result is null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _columnIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _columnIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _columnIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _columnIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _columnIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _columnIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _columnIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _columnIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final int _columnIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
                    final AppticsUserInfo _result;
                    // The mapping from here down is the same as in updateTokens: first row only,
                    // null when the table has no match.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_columnIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_columnIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_columnIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpIsCurrent,_tmpAppVersionId);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_columnIndexOfRowId);
                        _result.rowId = _tmpRowId;
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_columnIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_columnIndexOfAppticsUserId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsUserId, "<set-?>");
                        _result.appticsUserId = _tmpAppticsUserId;
                        final String _tmpOrgId;
                        if (_cursor.isNull(_columnIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_columnIndexOfOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpOrgId, "<set-?>");
                        _result.orgId = _tmpOrgId;
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_columnIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_columnIndexOfAppticsOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsOrgId, "<set-?>");
                        _result.appticsOrgId = _tmpAppticsOrgId;
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_columnIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.fromOldSDK = _tmpFromOldSDK;
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.isCustomerTracked = _tmpIsCustomerTracked;
                        final String _tmpUserProperties;
                        if (_cursor.isNull(_columnIndexOfUserProperties)) {
                            _tmpUserProperties = null;
                        } else {
                            _tmpUserProperties = _cursor.getString(_columnIndexOfUserProperties);
                        }
                        _result.userProperties = _tmpUserProperties;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by its rowId and completes with that row, or with null when no row has that
     * id.
     */
    @Override
    public Object getUserById(final int rowId, Continuation continuation) {
        final String _sql = "SELECT * FROM AppticsUserInfo WHERE rowId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is bound through bindLong, so every int value fits without loss. The reader
        // later reads rowId back with getInt.
        _statement.bindLong(_argIndex, rowId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _columnIndexOfAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionId");
                    final int _columnIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
                    final int _columnIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _columnIndexOfAppticsUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsUserId");
                    final int _columnIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _columnIndexOfAppticsOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsOrgId");
                    final int _columnIndexOfFromOldSDK = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK");
                    final int _columnIndexOfIsCustomerTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomerTracked");
                    final int _columnIndexOfUserProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "userProperties");
                    final AppticsUserInfo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                        }
                        final String _tmpAppVersionId;
                        if (_cursor.isNull(_columnIndexOfAppVersionId)) {
                            _tmpAppVersionId = null;
                        } else {
                            _tmpAppVersionId = _cursor.getString(_columnIndexOfAppVersionId);
                        }
                        final boolean _tmpIsCurrent;
                        final int _tmp;
                        _tmp = _cursor.getInt(_columnIndexOfIsCurrent);
                        _tmpIsCurrent = _tmp != 0;
                        _result = new AppticsUserInfo(_tmpUserId,_tmpIsCurrent,_tmpAppVersionId);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_columnIndexOfRowId);
                        _result.rowId = _tmpRowId;
                        final String _tmpAppticsUserId;
                        if (_cursor.isNull(_columnIndexOfAppticsUserId)) {
                            _tmpAppticsUserId = null;
                        } else {
                            _tmpAppticsUserId = _cursor.getString(_columnIndexOfAppticsUserId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsUserId, "<set-?>");
                        _result.appticsUserId = _tmpAppticsUserId;
                        final String _tmpOrgId;
                        if (_cursor.isNull(_columnIndexOfOrgId)) {
                            _tmpOrgId = null;
                        } else {
                            _tmpOrgId = _cursor.getString(_columnIndexOfOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpOrgId, "<set-?>");
                        _result.orgId = _tmpOrgId;
                        final String _tmpAppticsOrgId;
                        if (_cursor.isNull(_columnIndexOfAppticsOrgId)) {
                            _tmpAppticsOrgId = null;
                        } else {
                            _tmpAppticsOrgId = _cursor.getString(_columnIndexOfAppticsOrgId);
                        }
                        Intrinsics.checkNotNullParameter(_tmpAppticsOrgId, "<set-?>");
                        _result.appticsOrgId = _tmpAppticsOrgId;
                        final boolean _tmpFromOldSDK;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_columnIndexOfFromOldSDK);
                        _tmpFromOldSDK = _tmp_1 != 0;
                        _result.fromOldSDK = _tmpFromOldSDK;
                        final boolean _tmpIsCustomerTracked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsCustomerTracked);
                        _tmpIsCustomerTracked = _tmp_2 != 0;
                        _result.isCustomerTracked = _tmpIsCustomerTracked;
                        final String _tmpUserProperties;
                        if (_cursor.isNull(_columnIndexOfUserProperties)) {
                            _tmpUserProperties = null;
                        } else {
                            _tmpUserProperties = _cursor.getString(_columnIndexOfUserProperties);
                        }
                        _result.userProperties = _tmpUserProperties;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Completes with Unit whether or not a row matched. The affected-row count from handle is
     * dropped.
     */
    @Override
    public Object updateUser(final AppticsUserInfo user, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE once. A conflict under OR ABORT
                    // throws, and the transaction is rolled back.
                    __updateAdapterOfAppticsUserInfo.handle(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Zeroes isCurrent on every row inside one transaction and completes with Unit.
     */
    @Override
    public Object clearCurrentUser(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Follows the same acquire, transaction and release order as getAllUsers, so the
                // statement goes back to the shared slot even after a failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentUser.acquire();
                __db.beginTransaction();
                try {
                    // After this update has run, at most zero rows carry the flag until the next
                    // write sets isCurrent true.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearCurrentUser.release(_stmt);
                }
            }
        }, continuation);
    }
}
