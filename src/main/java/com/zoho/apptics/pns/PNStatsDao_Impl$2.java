package com.zoho.apptics.pns;

import f1.E_2;
import f1.J_2;

class PNStatsDao_Impl$2 extends J_2 {
    public PNStatsDao_Impl$2(E_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Inclusive threshold: with 3, rows at 3 and at 4 are both removed.
        return "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
    }
}
