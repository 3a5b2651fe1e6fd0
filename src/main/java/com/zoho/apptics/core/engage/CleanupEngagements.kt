package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

/**
 * Three deletions in order: by the calendar cutoff time, then by the retry limit, then synced
 * rows.
 */
suspend fun AppticsDB.cleanupEngagements(calendar: Calendar, engageImpl: AppticsEngagementManagerImpl) {
    engagementDao().deleteBefore(calendar.timeInMillis)
    engagementDao().deleteExceeding(engageImpl.syncRetryLimit)
    engagementDao().deleteSynced()
}
