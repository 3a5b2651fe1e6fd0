/*
 * Runs ANRDao's queries as raw SQL on the ANRStats table through the Room database's writable
 * handle. write binds args in order to the ? placeholders, and inRows gives one placeholder per
 * row id. Each args list must therefore follow placeholder order, as resetAttempts and
 * updatePreviousSyncTime do by putting their scalar first.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/** ANRDao as Room's processor would write it, on the ANRStats table of AppticsDB_Impl. */
class ANRDao_Impl(private val db: RoomDatabase) : ANRDao {

    /**
     * One ? per id, e.g. [4, 7, 9] gives "?,?,?"; the ids themselves never enter the SQL text.
     */
    private fun inRows(rowIds: List<Int>) = rowIds.joinToString(",") { "?" }

    private fun write(sql: String, args: List<Any>) {
        db.openHelper.writableDatabase.execSQL(sql, args.toTypedArray())
    }

    override suspend fun insert(stats: ANRStats): Long {
        val values = android.content.ContentValues().apply {
            put("deviceRowId", stats.deviceRowId)
            put("userRowId", stats.userRowId)
            put("timeStamp", stats.timestamp)
            put("anrJson", stats.anrJson)
            put("syncFailedCounter", stats.syncFailedCounter)
            put("sessionStartTime", stats.sessionStartTime)
            put("retryCount", stats.syncAttempts)
            put("firstAttemptTimestamp", stats.firstAttemptTimestamp)
            put("lastAttemptTimestamp", stats.previousSyncTime)
        }
        // CONFLICT_REPLACE makes a clash on a unique key replace the old row rather than fail.
        return db.openHelper.writableDatabase.insert("ANRStats", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override suspend fun getANRStatsForRows(rowIds: List<Int>): List<ANRStats> {
        val result = ArrayList<ANRStats>()
        // There is no ORDER BY, so rows come in the database's order, and ids with no row are just
        // missing from the result.
        db.query(SimpleSQLiteQuery("SELECT * FROM ANRStats WHERE rowId IN (${inRows(rowIds)})", rowIds.toTypedArray()), null).use { c ->
            while (c.moveToNext()) {
                result.add(ANRStats(c.getLong(c.getColumnIndexOrThrow("timeStamp")), c.getInt(c.getColumnIndexOrThrow("deviceRowId")), c.getInt(c.getColumnIndexOrThrow("userRowId"))).apply {
                    rowId = c.getInt(c.getColumnIndexOrThrow("rowId"))
                    anrJson = c.getString(c.getColumnIndexOrThrow("anrJson"))
                    syncFailedCounter = c.getInt(c.getColumnIndexOrThrow("syncFailedCounter"))
                    sessionStartTime = c.getLong(c.getColumnIndexOrThrow("sessionStartTime"))
                    syncAttempts = c.getInt(c.getColumnIndexOrThrow("retryCount"))
                    firstAttemptTimestamp = c.getLong(c.getColumnIndexOrThrow("firstAttemptTimestamp"))
                    previousSyncTime = c.getLong(c.getColumnIndexOrThrow("lastAttemptTimestamp"))
                })
            }
        }
        return result
    }

    override suspend fun update(stats: List<ANRStats>) {
        for (s in stats) {
            // One statement per report; only the attempt fields and syncFailedCounter are written,
            // while anrJson and the other columns stay as stored.
            write("UPDATE ANRStats SET retryCount = ?, firstAttemptTimestamp = ?, lastAttemptTimestamp = ?, syncFailedCounter = ? WHERE rowId = ?",
                listOf(s.syncAttempts, s.firstAttemptTimestamp, s.previousSyncTime, s.syncFailedCounter, s.rowId))
        }
    }

    override suspend fun deleteRows(rowIds: List<Int>) {
        write("DELETE FROM ANRStats WHERE rowId IN (${inRows(rowIds)})", rowIds)
    }

    override suspend fun incrementSyncFailedCounter(rowIds: List<Int>) {
        // The count is raised in SQL, so the in-memory syncFailedCounter is not used.
        write("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (${inRows(rowIds)})", rowIds)
    }

    override suspend fun resetAttempts(rowIds: List<Int>, firstAttemptTimestamp: Long) {
        // The timestamp is bound first to match its placeholder. For example, with rows 3 and 6
        // and 1000 passed, only rows whose firstAttemptTimestamp is 1000 are reset, so a row first
        // tried at 2000 keeps its counts.
        write("UPDATE ANRStats SET retryCount = 0, firstAttemptTimestamp = 0 WHERE firstAttemptTimestamp = ? AND rowId IN (${inRows(rowIds)})",
            listOf<Any>(firstAttemptTimestamp) + rowIds)
    }

    override suspend fun updatePreviousSyncTime(rowIds: List<Int>, time: Long) {
        write("UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE rowId IN (${inRows(rowIds)})", listOf<Any>(time) + rowIds)
    }
}
