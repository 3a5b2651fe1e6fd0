package com.zoho.apptics.core.exceptions;

import f1.E_2;
import f1.i;

import r1.j;

/**
 * Update binding for CrashStats. All nine columns are overwritten from the entity, and the row is
 * matched by rowId.
 */
class CrashDao_Impl$2 extends i {
    public CrashDao_Impl$2(E_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // An entity whose rowId matches no row changes nothing. On a constraint clash, OR ABORT
        // fails the statement and undoes its own changes.
        final String query = "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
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
        _argIndex = 10;
        // rowId is bound twice: at 3 for the SET and at 10 for the WHERE. The row therefore keeps
        // its own id.
        statement.H(_argIndex, value.rowId);
    }
}
