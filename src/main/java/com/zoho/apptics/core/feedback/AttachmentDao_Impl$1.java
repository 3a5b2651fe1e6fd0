/*
 * Room insertion adapter that binds one AttachmentEntity's seven fields, in column order, to a
 * single INSERT statement.
 */
package com.zoho.apptics.core.feedback;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class AttachmentDao_Impl$1 extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // nullif(?, 0) stores a rowId of 0 as NULL, which lets SQLite assign the id when rowId is
      // the integer primary key; OR ABORT fails the statement on a constraint conflict.
      final String createQuery ="INSERT OR ABORT INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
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
   }

   public AttachmentDao_Impl$1(RoomDatabase database) {
      super(database);
   }
}
