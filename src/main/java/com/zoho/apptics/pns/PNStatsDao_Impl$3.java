package com.zoho.apptics.pns;

import f1.E_2;
import f1.J_2;

class PNStatsDao_Impl$3 extends J_2 {
    public PNStatsDao_Impl$3(E_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Strict cutoff: a row whose timeStamp equals it is kept.
        return "DELETE FROM PNStats WHERE timeStamp < ?";
    }
}
