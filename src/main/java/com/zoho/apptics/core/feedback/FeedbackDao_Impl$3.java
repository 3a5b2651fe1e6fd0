/*
 * Room update adapter that overwrites every column of the FeedbackEntity row having the entity's
 * rowId with the entity's current values, binding NULL for null strings.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class FeedbackDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      // rowId is set to its own value and also matched in WHERE, so the row keeps its id; OR ABORT
      // fails on a constraint conflict, and a missing row updates nothing.
      final String createQuery ="UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      FeedbackEntity entity = (FeedbackEntity) o;
      statement.bindLong(1, (long)entity.deviceRowId);
      statement.bindLong(2, (long)entity.userRowId);
      statement.bindLong(3, (long)entity.rowId);
      statement.bindLong(4, entity.feedbackId);
      final String feedInfoJson=entity.feedInfoJson;
      if (feedInfoJson == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, feedInfoJson);
      }

      final String guestMam=entity.guestMam;
      if (guestMam == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, guestMam);
      }

      statement.bindLong(7, (long)entity.syncFailedCounter);
      // Placeholder 8 repeats entity.rowId as the WHERE key.
      statement.bindLong(8, (long)entity.rowId);
   }

   public FeedbackDao_Impl$3(RoomDatabase database) {
      super(database);
   }
}
