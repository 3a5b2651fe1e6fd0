/*
 * Room deletion adapter whose DELETE matches by rowId only; bind reads nothing from the
 * FeedbackEntity but its rowId, so any entity carrying the right rowId deletes that row.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class FeedbackDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      final String createQuery = "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      statement.bindLong(1, (long)((FeedbackEntity) o).rowId);
   }

   public FeedbackDao_Impl$2(RoomDatabase database) {
      super(database);
   }
}
