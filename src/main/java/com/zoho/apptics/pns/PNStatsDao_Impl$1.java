package com.zoho.apptics.pns;

import f1.E_2;
import f1.i;

import r1.j;

class PNStatsDao_Impl$1 extends i {
    public PNStatsDao_Impl$1(E_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif(?, 0) stores NULL in place of a rowId of 0, so an unsaved record's 0 is never
        // written as an id; OR ABORT fails the insert on a constraint conflict.
        return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void d(j statement, Object obj) {
        PNStats stats = (PNStats) obj;
        statement.H(1, (long) stats.rowId);
        statement.H(2, (long) stats.deviceRowId);
        // isAnon is written as 1 or 0; the reader treats any nonzero value as true.
        statement.H(3, stats.isAnon ? 1 : 0);
        statement.H(4, (long) stats.status);
        statement.H(5, stats.timeStamp);
        statement.H(6, stats.notificationId);
        statement.H(7, (long) stats.syncFailedCounter);
    }
}
