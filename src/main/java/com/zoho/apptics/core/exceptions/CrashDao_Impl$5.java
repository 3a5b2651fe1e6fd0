package com.zoho.apptics.core.exceptions;

import f1.E_2;
import f1.J_2;

class CrashDao_Impl$5 extends J_2 {
    public CrashDao_Impl$5(E_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // The limit of 5 is fixed in the SQL rather than passed in.
        final String query = "DELETE FROM CrashStats WHERE retryCount >= 5";
        return query;
    }
}
