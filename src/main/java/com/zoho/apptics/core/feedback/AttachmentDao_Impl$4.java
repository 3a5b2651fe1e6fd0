/*
 * Shared delete statement removing a feedback's attachments whose syncFailedCounter is 3 or more;
 * callers bind feedbackRowId to its one placeholder.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AttachmentDao_Impl$4 extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3";
   }

   public AttachmentDao_Impl$4(RoomDatabase database) {
      super(database);
   }
}
