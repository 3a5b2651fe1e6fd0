package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.i;

import r1.j;

class AttachmentDao_Impl$1 extends i {
   @Override
   public final String b() {
      // nullif(?, 0) stores a rowId of 0 as NULL rather than 0. OR ABORT makes a conflicting row
      // fail the insert.
      final String createQuery ="INSERT OR ABORT INTO `AttachmentEntity` (`feedbackRowId`,`rowId`,`fileUri`,`isLogFile`,`isDiagnosticsFile`,`isImageFile`,`syncFailedCounter`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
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

      // Booleans bind as 1 or 0, which matches the != 0 check when rows are read back.
      statement.H(4, (long)(entity.isLogFile ? 1 : 0));
      statement.H(5, (long)(entity.isDiagnosticsFile ? 1 : 0));
      statement.H(6, (long)(entity.isImageFile ? 1 : 0));
      statement.H(7, (long)entity.syncFailedCounter);
   }

   public AttachmentDao_Impl$1(E_2 database) {
      super(database);
   }
}
