package com.zoho.apptics.core.feedback;

import android.database.Cursor;

import app.support.u7;
import app.support.v7;

import com.zoho.apptics.core.AppticsDB_Impl;

import f1.I_2;
import f1.J_2;
import f1.i;

import java.util.ArrayList;

import r1.j;

/**
 * Database access for feedback rows. Each write runs between c() and o(), and r() is reached only
 * when nothing throws.
 */
public final class FeedbackDao_Impl implements FeedbackDao {
   public final AppticsDB_Impl database;
   public final i _feedbackEntityAsFeedbackEntity;
   public final i _updateAdapterOfFeedbackEntity;
   public final i _deleteAdapterOfFeedbackEntity;
   public final J_2 deleteByRowId;

   public FeedbackDao_Impl(AppticsDB_Impl __db) {
      this.database = __db;
      this._feedbackEntityAsFeedbackEntity = new FeedbackDao_Impl$1(__db);
      // The class numbers do not follow field order: $3 is the update adapter and $2 is the delete
      // adapter.
      this._updateAdapterOfFeedbackEntity = new FeedbackDao_Impl$3(__db);
      this._deleteAdapterOfFeedbackEntity = new FeedbackDao_Impl$2(__db);
      this.deleteByRowId = new FeedbackDao_Impl$4(__db);
   }

   @Override
   public final long insertFeedback(FeedbackEntity entity) {
      this.database.b();
      this.database.c();

      long rowId;
      try {
         // This value is returned only after the finally block's o() completes, and only if
         // nothing threw.
         rowId = this._feedbackEntityAsFeedbackEntity.h(entity);
         this.database.r();
      } finally {
         this.database.o();
      }

      return rowId;
   }

   @Override
   public final void deleteFeedback(FeedbackEntity entity) {
      this.database.b();
      this.database.c();

      try {
         this._deleteAdapterOfFeedbackEntity.e(entity);
         this.database.r();
      } finally {
         this.database.o();
      }

   }

   @Override
   public final void updateFeedback(FeedbackEntity entity) {
      this.database.b();
      this.database.c();

      try {
         this._updateAdapterOfFeedbackEntity.e(entity);
         this.database.r();
      } finally {
         this.database.o();
      }

   }

   @Override
   public final void deleteByRowId(int rowId) {
      this.database.b();
      // The statement is acquired and bound before c(). It is returned to deleteByRowId in the
      // finally, after o().
      j _stmt = this.deleteByRowId.a();
      _stmt.H(1, (long)rowId);
      this.database.c();

      try {
         _stmt.e();
         this.database.r();
      } finally {
         this.database.o();
         this.deleteByRowId.c(_stmt);
      }

   }

   @Override
   public final FeedbackEntity getFeedback(int rowId) {
      // SQLite table names are case-insensitive, so FEEDBACKENTITY matches the `FeedbackEntity`
      // table the adapters write to.
      I_2 _statement = I_2.a(1, "SELECT * FROM FEEDBACKENTITY WHERE rowId = ?");
      _statement.H(1, (long)rowId);
      this.database.b();
      Cursor _cursor = v7.c(this.database, _statement);

      FeedbackEntity _result;
      try {
         int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
         int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
         int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
         int _cursorIndexOfFeedbackId = u7.a(_cursor, "feedbackId");
         int _cursorIndexOfFeedInfoJson = u7.a(_cursor, "feedInfoJson");
         int _cursorIndexOfGuestMam = u7.a(_cursor, "guestMam");
         int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
         // _result stays null when no row matches. Only the first matching row is read.
         String guestMam = null;
         _result = null;
         if (_cursor.moveToFirst()) {
            _result = new FeedbackEntity(_cursor.getInt(_cursorIndexOfDeviceRowId), _cursor.getInt(_cursorIndexOfUserRowId));
            _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
            // feedbackId is read as a long, unlike the int row ids.
            _result.feedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
            String feedInfoJson;
            if (_cursor.isNull(_cursorIndexOfFeedInfoJson)) {
               feedInfoJson = null;
            } else {
               feedInfoJson = _cursor.getString(_cursorIndexOfFeedInfoJson);
            }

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
         _cursor.close();
         _statement.e();
      }

      return _result;
   }

   @Override
   public final ArrayList getAll() {
      // Returns at most 10 rows per call. With no ORDER BY, SQLite chooses which rows.
      I_2 _statement = I_2.a(0, "SELECT * FROM FEEDBACKENTITY LIMIT 10");
      this.database.b();
      Cursor _cursor = v7.c(this.database, _statement);

      ArrayList _result;
      try {
         int _cursorIndexOfDeviceRowId = u7.a(_cursor, "deviceRowId");
         int _cursorIndexOfUserRowId = u7.a(_cursor, "userRowId");
         int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
         int _cursorIndexOfFeedbackId = u7.a(_cursor, "feedbackId");
         int _cursorIndexOfFeedInfoJson = u7.a(_cursor, "feedInfoJson");
         int _cursorIndexOfGuestMam = u7.a(_cursor, "guestMam");
         int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            FeedbackEntity _item = new FeedbackEntity(_cursor.getInt(_cursorIndexOfDeviceRowId), _cursor.getInt(_cursorIndexOfUserRowId));
            _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
            _item.feedbackId = _cursor.getLong(_cursorIndexOfFeedbackId);
            // Reset for each row, so a NULL guestMam does not keep the previous row's value.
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
         // The cursor and the query are released in finally, even when reading a row throws.
         _cursor.close();
         _statement.e();
      }

      return _result;
   }
}
