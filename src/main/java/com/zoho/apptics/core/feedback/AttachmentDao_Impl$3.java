/*
 * Room update adapter that writes every field of an AttachmentEntity over the row with the same
 * rowId.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class AttachmentDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      // rowId appears in both SET and WHERE with the same value, so the row keeps its id; OR ABORT
      // fails the statement on a constraint conflict, and a missing row updates nothing.
      final String createQuery ="UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      AttachmentEntity entity = (AttachmentEntity) o;
      statement.bindLong(1, (long)entity.feedbackRowId);
      statement.bindLong(2, (long)entity.rowId);
      final String fileUri=entity.fileUri;
      if (fileUri == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, fileUri);
      }

      // Booleans are stored as 1 or 0.
      statement.bindLong(4, (long)(entity.isLogFile ? 1 : 0));
      statement.bindLong(5, (long)(entity.isDiagnosticsFile ? 1 : 0));
      statement.bindLong(6, (long)(entity.isImageFile ? 1 : 0));
      statement.bindLong(7, (long)entity.syncFailedCounter);
      // Placeholder 8 repeats entity.rowId as the WHERE key.
      statement.bindLong(8, (long)entity.rowId);
   }

   public AttachmentDao_Impl$3(RoomDatabase database) {
      super(database);
   }
}
