package com.zoho.apptics.core.exceptions;

import f1.E_2;
import f1.i;

import r1.j;

/**
 * Insert binding for CrashStats. The nine arguments in d() follow the column list in b() one to
 * one.
 */
class CrashDao_Impl$1 extends i {
    public CrashDao_Impl$1(E_2 __db) {
        super(__db);
    }

    // A rowId of 0 is stored as NULL so that SQLite assigns a new one.
    @Override
    public final String b() {
        // With OR ABORT, a key clash fails this statement and undoes only the changes it made.
        final String query = "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
        return query;
    }

    @Override
    public final void d(j statement, Object entity) {
        final CrashStats value = (CrashStats) entity;
        int _argIndex = 1;
        statement.H(_argIndex, value.deviceRowId);
        _argIndex = 2;
        statement.H(_argIndex, value.userRowId);
        _argIndex = 3;
        statement.H(_argIndex, value.rowId);
        _argIndex = 4;
        // crashJson is the only field that can take the t() branch. Every other field is bound as
        // a number.
        if (value.crashJson == null) {
            statement.t(_argIndex);
        } else {
            statement.k(_argIndex, value.crashJson);
        }
        _argIndex = 5;
        statement.H(_argIndex, value.syncFailedCounter);
        _argIndex = 6;
        statement.H(_argIndex, value.sessionStartTime);
        _argIndex = 7;
        statement.H(_argIndex, value.retryCount);
        _argIndex = 8;
        statement.H(_argIndex, value.firstAttemptTimestamp);
        _argIndex = 9;
        statement.H(_argIndex, value.lastAttemptTimestamp);
    }
}
