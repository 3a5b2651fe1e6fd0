package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.i;

import r1.j;

class FeedbackDao_Impl$2 extends i {
   @Override
   public final String b() {
      // Deletes by rowId alone. The other fields of the entity are ignored.
      final String createQuery = "DELETE FROM `FeedbackEntity` WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void d(j statement, Object o) {
      statement.H(1, (long)((FeedbackEntity) o).rowId);
   }

   public FeedbackDao_Impl$2(E_2 database) {
      super(database);
   }
}
