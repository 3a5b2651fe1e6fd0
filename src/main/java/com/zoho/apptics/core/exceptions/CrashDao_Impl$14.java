package com.zoho.apptics.core.exceptions;

import android.database.Cursor;

import app.support.v7;

import f1.I_2;

import java.util.concurrent.Callable;

class CrashDao_Impl$14 implements Callable {
    public final CrashDao_Impl dao;

    public final I_2 statement;

    public CrashDao_Impl$14(CrashDao_Impl dao, I_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = v7.c(this.dao.__db, this.statement);
        try {
            Object object = null;
            // COUNT(*) yields one row, so null comes back only if the cursor is empty or the value
            // is NULL. Otherwise the result is an Integer.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                object = Integer.valueOf(_cursor.getInt(0));
            }
            return object;
        } finally {
            _cursor.close();
            this.statement.e();
        }
    }
}
