/*
 * Re-reads an engagement stats row by its rowId, and a null argument short-circuits to null.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getEngagementStatsById(stats: EngagementStats?): EngagementStats? {
    if (stats == null) {
        return null
    }
    return engagementDao().getStatsByRowId(stats.rowId)
}
