/*
 * Shared delete statement removing feedback rows with the bound rowId; SQLite matches
 * FEEDBACKENTITY to FeedbackEntity case-insensitively.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FeedbackDao_Impl$4 extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM FEEDBACKENTITY where rowId = ?";
   }

   public FeedbackDao_Impl$4(RoomDatabase database) {
      super(database);
   }
}
