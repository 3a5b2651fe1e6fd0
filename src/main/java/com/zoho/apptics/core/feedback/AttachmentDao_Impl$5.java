package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.J_2;

class AttachmentDao_Impl$5 extends J_2 {
   @Override
   public final String b() {
      // Deletes all attachments of one feedback row, whatever their failure count.
      return "DELETE FROM AttachmentEntity where feedbackRowId =?";
   }

   public AttachmentDao_Impl$5(E_2 database) {
      super(database);
   }
}
