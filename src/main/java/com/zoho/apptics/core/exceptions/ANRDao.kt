package com.zoho.apptics.core.exceptions

/** The stored ANR reports (table ANRStats). */
interface ANRDao {
    suspend fun insert(stats: ANRStats): Long
    suspend fun getANRStatsForRows(rowIds: List<Int>): List<ANRStats>
    suspend fun update(stats: List<ANRStats>)
    suspend fun deleteRows(rowIds: List<Int>)
    suspend fun incrementSyncFailedCounter(rowIds: List<Int>)
    /** Back to no attempt for the rows first tried at firstAttemptTimestamp. */
    suspend fun resetAttempts(rowIds: List<Int>, firstAttemptTimestamp: Long)
    suspend fun updatePreviousSyncTime(rowIds: List<Int>, time: Long)
}
