package com.zoho.apptics.core.engage

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.apptics.core.execute

/** Usage engagements (events, screens, sessions, api calls): implemented by AppticsEngagementManagerImpl. */
interface EngagementManager {
    fun processEngagement(engagement: AppticsEngagement)

    /** Moves the engagements held in memory into the database. */
    suspend fun processInMemEngagements()

    suspend fun isEngagementDataAvailable(): Boolean

    suspend fun syncEngagements(forceSync: Boolean = false)

    suspend fun flush()

    /**
     * The app went to the background: what was tracked in memory is stored, after the engagements
     * handed in before it (same worker), and goes out with the next sync.
     */
    fun endSession() {
        CoroutineScope(engagementDispatcher).launch { processInMemEngagements() }
    }
}

/** One engagement worker at a time, so engagements are stored in the order they were handed in. */
val engagementDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

/** Every stored engagement batch's row id, newest first. */
internal suspend fun EngagementDao.getEngagementIds(): List<Int> {
    val ids = ArrayList<Int>()
    var stats = getLatestStats()
    while (stats != null) {
        ids.add(stats.rowId)
        stats = getPreviousStats(stats.rowId)
    }
    return ids
}

/** Stamps the batch's last attempt (the request's start). */
internal suspend fun AppticsEngagementManagerImpl.updatePreviousSyncEngagementStatsTimestampToDatabase(rowId: Int, timestamp: Long) {
    AppticsCoreGraph.getAppticsDB().execute { engagementDao().updateLastAttemptTimestamp(rowId, timestamp) }
}
