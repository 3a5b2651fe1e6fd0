/*
 * Declares suspending reads and writes on stored engagement batches, each row addressed by its Int
 * row id.
 */
package com.zoho.apptics.core.engage

/** Data access for the EngagementStats table (implemented by EngagementDao_Impl). */
interface EngagementDao {
    suspend fun insertStats(stats: EngagementStats)
    suspend fun updateStats(stats: EngagementStats)
    suspend fun incrementSyncFailedCounter(rowId: Int)
    suspend fun deleteStats(rowId: Int)
    suspend fun deleteStatsFailedAtLeast(maxRetries: Int)
    suspend fun deleteStatsBefore(cutoff: Long)
    suspend fun deleteStatsOverRetryLimit()
    suspend fun decrementRetryCount(rowId: Int, operationTimestamp: Long)
    /**
     * Given the time a sync request starts, via
     * updatePreviousSyncEngagementStatsTimestampToDatabase.
     */
    suspend fun updateLastAttemptTimestamp(rowId: Int, timestamp: Long)
    /**
     * getEngagementIds starts here and follows getPreviousStats row by row until it returns null.
     */
    suspend fun getLatestStats(): EngagementStats?
    suspend fun getPreviousStats(currentRowId: Int): EngagementStats?
    suspend fun getStatsByRowId(rowId: Int): EngagementStats?
    suspend fun countStats(): Int
}
