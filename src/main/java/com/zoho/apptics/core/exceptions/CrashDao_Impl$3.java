package com.zoho.apptics.core.exceptions;

import f1.E_2;
import f1.J_2;

class CrashDao_Impl$3 extends J_2 {
    public CrashDao_Impl$3(E_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // Rows whose counter equals the bound count are deleted too.
        final String query = "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
        return query;
    }
}
