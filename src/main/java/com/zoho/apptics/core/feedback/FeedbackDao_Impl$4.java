package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.J_2;

class FeedbackDao_Impl$4 extends J_2 {
   @Override
   public final String b() {
      // Removes only the feedback row with this rowId.
      return "DELETE FROM FEEDBACKENTITY where rowId = ?";
   }

   public FeedbackDao_Impl$4(E_2 database) {
      super(database);
   }
}
