/*
 * Reusable delete statement that removes every PNStats row whose timeStamp is strictly below the
 * bound value.
 */
package com.zoho.apptics.pns;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PNStatsDao_Impl$3 extends SharedSQLiteStatement {
    public PNStatsDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PNStats WHERE timeStamp < ?";
    }
}
