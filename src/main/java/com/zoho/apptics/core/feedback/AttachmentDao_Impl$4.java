package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.J_2;

class AttachmentDao_Impl$4 extends J_2 {
   @Override
   public final String b() {
      // Only attachments that have failed to sync three or more times are removed.
      return "DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3";
   }

   public AttachmentDao_Impl$4(E_2 database) {
      super(database);
   }
}
