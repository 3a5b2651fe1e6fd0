package com.zoho.apptics.core.exceptions;

import f1.E_2;
import f1.J_2;

class CrashDao_Impl$4 extends J_2 {
    public CrashDao_Impl$4(E_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // A sessionStartTime of 0 is never deleted, whatever the cutoff.
        final String query = "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return query;
    }
}
