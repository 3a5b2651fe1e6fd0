package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.i;

import r1.j;

class AttachmentDao_Impl$3 extends i {
   @Override
   public final String b() {
      // Eight placeholders: the seven SET values in column order, then rowId again for the WHERE
      // clause.
      final String createQuery ="UPDATE OR ABORT `AttachmentEntity` SET `feedbackRowId` = ?,`rowId` = ?,`fileUri` = ?,`isLogFile` = ?,`isDiagnosticsFile` = ?,`isImageFile` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void d(j statement, Object o) {
      AttachmentEntity entity = (AttachmentEntity) o;
      statement.H(1, (long)entity.feedbackRowId);
      statement.H(2, (long)entity.rowId);
      final String fileUri=entity.fileUri;
      if (fileUri == null) {
         statement.t(3);
      } else {
         statement.k(3, fileUri);
      }

      statement.H(4, (long)(entity.isLogFile ? 1 : 0));
      statement.H(5, (long)(entity.isDiagnosticsFile ? 1 : 0));
      statement.H(6, (long)(entity.isImageFile ? 1 : 0));
      statement.H(7, (long)entity.syncFailedCounter);
      // The WHERE value is the same rowId bound into SET, so an update never changes a row's
      // rowId.
      statement.H(8, (long)entity.rowId);
   }

   public AttachmentDao_Impl$3(E_2 database) {
      super(database);
   }
}
