/*
 * Prunes stored engagement stats through three successive DAO deletions, keyed by a cutoff time
 * and the retry limit.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun AppticsDB.cleanupEngagements(calendar: Calendar, engageImpl: AppticsEngagementManagerImpl) {
    engagementDao().deleteStatsBefore(calendar.timeInMillis)
    engagementDao().deleteStatsFailedAtLeast(engageImpl.syncRetryLimit)
    engagementDao().deleteStatsOverRetryLimit()
}
