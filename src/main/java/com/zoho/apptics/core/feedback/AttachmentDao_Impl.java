package com.zoho.apptics.core.feedback;

import android.database.Cursor;

import app.support.u7;
import app.support.v7;

import com.zoho.apptics.core.AppticsDB_Impl;

import f1.I_2;
import f1.J_2;
import f1.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import r1.j;

/**
 * Database access for attachment rows. Each write runs between c() and o() on the database. r() is
 * reached only when the write completes without throwing.
 */
public final class AttachmentDao_Impl implements AttachmentDao {
   public final AppticsDB_Impl database;
   public final i _attachmentEntityAsAttachmentEntity;
   public final i _deleteAdapterOfAttachmentEntity;
   public final i _updateAdapterOfAttachmentEntity;
   public final J_2 deleteFailedAttachments;
   public final J_2 deleteByFeedbackRowId;

   public AttachmentDao_Impl(AppticsDB_Impl __db) {
      this.database = __db;
      this._attachmentEntityAsAttachmentEntity = new AttachmentDao_Impl$1(__db);
      this._deleteAdapterOfAttachmentEntity = new AttachmentDao_Impl$2(__db);
      this._updateAdapterOfAttachmentEntity = new AttachmentDao_Impl$3(__db);
      this.deleteFailedAttachments = new AttachmentDao_Impl$4(__db);
      this.deleteByFeedbackRowId = new AttachmentDao_Impl$5(__db);
   }

   @Override
   public final void insertAttachments(List list) {
      this.database.b();
      this.database.c();

      // o() is in finally so it runs even when the write throws. r() is skipped in that case.
      try {
         i adapter = this._attachmentEntityAsAttachmentEntity;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "entities");
         // One acquired statement is rebound and executed for every entity.
         j statement = adapter.a();
         try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
               adapter.d(statement, iterator.next());
               statement.a();
            }
         } finally {
            // Released in finally, so the statement is returned to the adapter even if binding or
            // executing an entity throws.
            adapter.c(statement);
         }
         this.database.r();
      } finally {
         this.database.o();
      }

   }

   @Override
   public final void updateAttachment(AttachmentEntity entity) {
      this.database.b();
      this.database.c();

      try {
         this._updateAdapterOfAttachmentEntity.e(entity);
         this.database.r();
      } finally {
         this.database.o();
      }

   }

   @Override
   public final void deleteAttachment(AttachmentEntity entity) {
      this.database.b();
      this.database.c();

      try {
         this._deleteAdapterOfAttachmentEntity.e(entity);
         this.database.r();
      } finally {
         this.database.o();
      }

   }

   /**
    * Removes only this feedback's attachments whose syncFailedCounter is 3 or more (see
    * AttachmentDao_Impl$4).
    */
   @Override
   public final void deleteFailedAttachments(int feedbackRowId) {
      this.database.b();
      // The statement is acquired and bound before c(). It is handed back in the finally, after
      // o().
      j _stmt = this.deleteFailedAttachments.a();
      _stmt.H(1, (long)feedbackRowId);
      this.database.c();

      try {
         _stmt.e();
         this.database.r();
      } finally {
         this.database.o();
         this.deleteFailedAttachments.c(_stmt);
      }

   }

   @Override
   public final ArrayList getAttachments(int feedbackRowId) {
      I_2 _statement = I_2.a(1, "SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?");
      _statement.H(1, (long)feedbackRowId);
      this.database.b();
      Cursor _cursor = v7.c(this.database, _statement);

      ArrayList _result;
      try {
         // Column positions are looked up by name once, before the loop, so reading rows does not
         // depend on the table's column order.
         int _cursorIndexOfFeedbackRowId = u7.a(_cursor, "feedbackRowId");
         int _cursorIndexOfRowId = u7.a(_cursor, "rowId");
         int _cursorIndexOfFileUri = u7.a(_cursor, "fileUri");
         int _cursorIndexOfIsLogFile = u7.a(_cursor, "isLogFile");
         int _cursorIndexOfIsDiagnosticsFile = u7.a(_cursor, "isDiagnosticsFile");
         int _cursorIndexOfIsImageFile = u7.a(_cursor, "isImageFile");
         int _cursorIndexOfSyncFailedCounter = u7.a(_cursor, "syncFailedCounter");
         // Sized to the row count. No matching rows gives an empty list, never null.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            AttachmentEntity _item = new AttachmentEntity(_cursor.getInt(_cursorIndexOfFeedbackRowId));
            _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
            String fileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
               fileUri = null;
            } else {
               fileUri = _cursor.getString(_cursorIndexOfFileUri);
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUri, "<set-?>");
            _item.fileUri = fileUri;
            // Booleans are stored as integers, and any nonzero value reads as true.
            _item.isLogFile = _cursor.getInt(_cursorIndexOfIsLogFile) != 0;
            _item.isDiagnosticsFile = _cursor.getInt(_cursorIndexOfIsDiagnosticsFile) != 0;
            _item.isImageFile = _cursor.getInt(_cursorIndexOfIsImageFile) != 0;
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

   /**
    * Removes every attachment of the feedback, whatever its failure count.
    */
   @Override
   public final void deleteByFeedbackRowId(int feedbackRowId) {
      this.database.b();
      j _stmt = this.deleteByFeedbackRowId.a();
      _stmt.H(1, (long)feedbackRowId);
      this.database.c();

      try {
         _stmt.e();
         this.database.r();
      } finally {
         this.database.o();
         this.deleteByFeedbackRowId.c(_stmt);
      }

   }
}
