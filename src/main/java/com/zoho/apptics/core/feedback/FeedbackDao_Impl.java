/*
 * Stores and reads feedback rows through the Room database. The constructor builds the insert,
 * update and delete adapters and one shared delete statement on the same database, and each call
 * reuses them. A write that throws is rolled back by endTransaction, and insertFeedback hands back
 * the row id the database reports. getFeedback and getAll map query rows back into FeedbackEntity
 * objects, looking columns up by name.
 */
package com.zoho.apptics.core.feedback;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.apptics.core.AppticsDB_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Database access for feedback rows. Each write runs between beginTransaction() and
 * endTransaction(), and setTransactionSuccessful() is reached only when nothing throws.
 */
public final class FeedbackDao_Impl implements FeedbackDao {
   public final AppticsDB_Impl database;
   public final EntityInsertionAdapter _insertAdapterOfFeedbackEntity;
   public final EntityDeletionOrUpdateAdapter _updateAdapterOfFeedbackEntity;
   public final EntityDeletionOrUpdateAdapter _deleteAdapterOfFeedbackEntity;
   /**
    * Deletes by a plain int rowId, so callers need no FeedbackEntity.
    */
   public final SharedSQLiteStatement deleteByRowId;

   public FeedbackDao_Impl(AppticsDB_Impl __db) {
      this.database = __db;
      this._insertAdapterOfFeedbackEntity = new FeedbackDao_Impl$1(__db);
      this._updateAdapterOfFeedbackEntity = new FeedbackDao_Impl$3(__db);
      this._deleteAdapterOfFeedbackEntity = new FeedbackDao_Impl$2(__db);
      this.deleteByRowId = new FeedbackDao_Impl$4(__db);
   }

   @Override
   public final long insertFeedback(FeedbackEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long rowId;
      try {
         // This value is returned only after the finally block's endTransaction() completes, and only if
         // nothing threw.
         rowId = this._insertAdapterOfFeedbackEntity.insertAndReturnId(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void deleteFeedback(FeedbackEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this._deleteAdapterOfFeedbackEntity.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void updateFeedback(FeedbackEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this._updateAdapterOfFeedbackEntity.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void deleteByRowId(int rowId) {
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired and bound before beginTransaction(). It is returned to
      // deleteByRowId in the finally, after endTransaction().
      SupportSQLiteStatement _stmt = this.deleteByRowId.acquire();
      _stmt.bindLong(1, (long)rowId);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByRowId.release(_stmt);
      }

   }

   @Override
   public final FeedbackEntity getFeedback(int rowId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FEEDBACKENTITY WHERE rowId = ?", 1);
      _statement.bindLong(1, (long)rowId);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      FeedbackEntity _result;
      try {
         int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
         int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
         int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
         int _cursorIndexOfFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
         int _cursorIndexOfFeedInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
         int _cursorIndexOfGuestMam = CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
         int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
         // guestMam starts null and changes only when the column is not NULL.
         String guestMam = null;
         _result = null;
         // moveToFirst is false on an empty result, leaving _result null; any further rows are
         // ignored.
         if (_cursor.moveToFirst()) {
            _result = new FeedbackEntity(_cursor.getInt(_cursorIndexOfDeviceRowId), _cursor.getInt(_cursorIndexOfUserRowId));
            _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.feedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
            String feedInfoJson;
            if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
               feedInfoJson = null;
            } else {
               feedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
            }

            // A NULL feedInfoJson makes checkNotNullParameter throw, failing the read instead of
            // returning an entity; the same holds for a NULL guestMam below.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedInfoJson, "<set-?>");
            _result.feedInfoJson = feedInfoJson;
            if (!_cursor.isNull(_cursorIndexOfGuestMam)) {
               guestMam = _cursor.getString(_cursorIndexOfGuestMam);
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guestMam, "<set-?>");
            _result.guestMam = guestMam;
            _result.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
         }
      } finally {
         // Runs even when mapping throws, closing the cursor and returning the query to Room's
         // pool.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final ArrayList getAll() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FEEDBACKENTITY LIMIT 10", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _result;
      try {
         int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
         int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
         int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
         int _cursorIndexOfFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
         int _cursorIndexOfFeedInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedInfoJson");
         int _cursorIndexOfGuestMam = CursorUtil.getColumnIndexOrThrow(_cursor, "guestMam");
         int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
         // Capacity comes from the cursor count, which LIMIT already caps at 10.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            FeedbackEntity _item = new FeedbackEntity(_cursor.getInt(_cursorIndexOfDeviceRowId), _cursor.getInt(_cursorIndexOfUserRowId));
            _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
            _item.feedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
            // Declared inside the loop, so each row starts with null and never inherits the
            // previous row's guestMam.
            String guestMam = null;
            String feedInfoJson;
            if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
               feedInfoJson = null;
            } else {
               feedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedInfoJson, "<set-?>");
            _item.feedInfoJson = feedInfoJson;
            if (!_cursor.isNull(_cursorIndexOfGuestMam)) {
               guestMam = _cursor.getString(_cursorIndexOfGuestMam);
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guestMam, "<set-?>");
            _item.guestMam = guestMam;
            _item.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }
}
