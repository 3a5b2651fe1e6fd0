/*
 * Stores and reads attachment rows through the Room database. The constructor builds three entity
 * adapters and two shared delete statements on the same database, and every method reuses them
 * rather than preparing SQL per call. A write that throws leaves its transaction unmarked, so
 * endTransaction rolls it back, while getAttachments maps query rows back into AttachmentEntity
 * objects by column name. Every method first calls assertNotSuspendingTransaction on the database.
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
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Database access for attachment rows. Each write runs between beginTransaction() and
 * endTransaction() on the database. setTransactionSuccessful() is reached only when the write
 * completes without throwing.
 */
public final class AttachmentDao_Impl implements AttachmentDao {
   public final AppticsDB_Impl database;
   /**
    * insertAttachments casts this back to AttachmentDao_Impl$1 to bind entities itself, so the
    * field must keep holding that type.
    */
   public final EntityInsertionAdapter _insertAdapterOfAttachmentEntity;
   public final EntityDeletionOrUpdateAdapter _deleteAdapterOfAttachmentEntity;
   public final EntityDeletionOrUpdateAdapter _updateAdapterOfAttachmentEntity;
   public final SharedSQLiteStatement deleteFailedAttachments;
   public final SharedSQLiteStatement deleteByFeedbackRowId;

   public AttachmentDao_Impl(AppticsDB_Impl __db) {
      this.database = __db;
      this._insertAdapterOfAttachmentEntity = new AttachmentDao_Impl$1(__db);
      this._deleteAdapterOfAttachmentEntity = new AttachmentDao_Impl$2(__db);
      this._updateAdapterOfAttachmentEntity = new AttachmentDao_Impl$3(__db);
      this.deleteFailedAttachments = new AttachmentDao_Impl$4(__db);
      this.deleteByFeedbackRowId = new AttachmentDao_Impl$5(__db);
   }

   @Override
   public final void insertAttachments(List list) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      // endTransaction() is in finally so it runs even when the write throws.
      // setTransactionSuccessful() is skipped in that case.
      try {
         AttachmentDao_Impl$1 adapter = (AttachmentDao_Impl$1) this._insertAdapterOfAttachmentEntity;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "entities");
         // One acquired statement is rebound and executed for every entity.
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
               adapter.bind(statement, iterator.next());
               statement.executeInsert();
            }
         } finally {
            // Returns the statement to the adapter even when an insert throws, before the
            // transaction ends.
            adapter.release(statement);
         }
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void updateAttachment(AttachmentEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this._updateAdapterOfAttachmentEntity.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void deleteAttachment(AttachmentEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this._deleteAdapterOfAttachmentEntity.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void deleteFailedAttachments(int feedbackRowId) {
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired and bound before beginTransaction(). It is handed back in the
      // finally, after endTransaction().
      SupportSQLiteStatement _stmt = this.deleteFailedAttachments.acquire();
      _stmt.bindLong(1, (long)feedbackRowId);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteFailedAttachments.release(_stmt);
      }

   }

   @Override
   public final ArrayList getAttachments(int feedbackRowId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?", 1);
      _statement.bindLong(1, (long)feedbackRowId);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _result;
      try {
         // Indexes are resolved by name once per query, so a missing column throws here instead of
         // reading a wrong position.
         int _cursorIndexOfFeedbackRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackRowId");
         int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
         int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
         int _cursorIndexOfIsLogFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogFile");
         int _cursorIndexOfIsDiagnosticsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiagnosticsFile");
         int _cursorIndexOfIsImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageFile");
         int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            // The constructor takes only feedbackRowId, so the remaining fields are assigned one
            // by one afterwards.
            AttachmentEntity _item = new AttachmentEntity(_cursor.getInt(_cursorIndexOfFeedbackRowId));
            _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
            String fileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
               fileUri = null;
            } else {
               fileUri = _cursor.getString(_cursorIndexOfFileUri);
            }

            // A NULL fileUri makes checkNotNullParameter throw, so the whole read fails rather
            // than returning that row; the finally still closes the cursor.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUri, "<set-?>");
            _item.fileUri = fileUri;
            // Any nonzero stored integer reads as true, so 1 and 2 both map to true.
            _item.isLogFile = _cursor.getInt(_cursorIndexOfIsLogFile) != 0;
            _item.isDiagnosticsFile = _cursor.getInt(_cursorIndexOfIsDiagnosticsFile) != 0;
            _item.isImageFile = _cursor.getInt(_cursorIndexOfIsImageFile) != 0;
            _item.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.add(_item);
         }
      } finally {
         // Runs whether or not mapping throws, closing the cursor and returning the query object
         // to Room's pool.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final void deleteByFeedbackRowId(int feedbackRowId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByFeedbackRowId.acquire();
      _stmt.bindLong(1, (long)feedbackRowId);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByFeedbackRowId.release(_stmt);
      }

   }
}
