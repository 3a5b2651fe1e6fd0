package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.i;

import r1.j;

class FeedbackDao_Impl$3 extends i {
   @Override
   public final String b() {
      // Eight placeholders: the seven SET values in column order, then rowId again for the WHERE
      // clause.
      final String createQuery ="UPDATE OR ABORT `FeedbackEntity` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`feedbackId` = ?,`feedInfoJson` = ?,`guestMam` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
      return createQuery;
   }

   @Override
   public final void d(j statement, Object o) {
      FeedbackEntity entity = (FeedbackEntity) o;
      statement.H(1, (long)entity.deviceRowId);
      statement.H(2, (long)entity.userRowId);
      statement.H(3, (long)entity.rowId);
      statement.H(4, entity.feedbackId);
      final String feedInfoJson=entity.feedInfoJson;
      if (feedInfoJson == null) {
         statement.t(5);
      } else {
         statement.k(5, feedInfoJson);
      }

      final String guestMam=entity.guestMam;
      if (guestMam == null) {
         statement.t(6);
      } else {
         statement.k(6, guestMam);
      }

      statement.H(7, (long)entity.syncFailedCounter);
      // The WHERE value is the same rowId bound into SET, so an update never changes a row's
      // rowId.
      statement.H(8, (long)entity.rowId);
   }

   public FeedbackDao_Impl$3(E_2 database) {
      super(database);
   }
}
