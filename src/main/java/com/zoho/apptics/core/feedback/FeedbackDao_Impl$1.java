/*
 * Room insertion adapter that binds a FeedbackEntity's seven fields, in column order, to one
 * INSERT, writing NULL when feedInfoJson or guestMam is null.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class FeedbackDao_Impl$1 extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // nullif(?, 0) stores a rowId of 0 as NULL, which lets SQLite assign the id when rowId is
      // the integer primary key; OR ABORT fails the statement on a constraint conflict.
      final String createQuery ="INSERT OR ABORT INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      return createQuery;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      FeedbackEntity entity = (FeedbackEntity) o;
      statement.bindLong(1, (long)entity.deviceRowId);
      statement.bindLong(2, (long)entity.userRowId);
      statement.bindLong(3, (long)entity.rowId);
      // feedbackId is bound as-is because it is already a long.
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
   }

   public FeedbackDao_Impl$1(RoomDatabase database) {
      super(database);
   }
}
