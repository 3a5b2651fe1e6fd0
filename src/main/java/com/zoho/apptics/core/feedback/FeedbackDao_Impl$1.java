package com.zoho.apptics.core.feedback;

import f1.E_2;
import f1.i;

import r1.j;

class FeedbackDao_Impl$1 extends i {
   @Override
   public final String b() {
      // nullif(?, 0) stores a rowId of 0 as NULL rather than 0. OR ABORT makes a conflicting row
      // fail the insert.
      final String createQuery ="INSERT OR ABORT INTO `FeedbackEntity` (`deviceRowId`,`userRowId`,`rowId`,`feedbackId`,`feedInfoJson`,`guestMam`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      return createQuery;
   }

   @Override
   public final void d(j statement, Object o) {
      FeedbackEntity entity = (FeedbackEntity) o;
      statement.H(1, (long)entity.deviceRowId);
      statement.H(2, (long)entity.userRowId);
      statement.H(3, (long)entity.rowId);
      // feedbackId is bound with no cast because it is already a long.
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
   }

   public FeedbackDao_Impl$1(E_2 database) {
      super(database);
   }
}
