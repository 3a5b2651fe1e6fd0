/*
 * Holds one stored engagement batch; besides the two constructor row ids, every field starts at
 * zero or null.
 */
package com.zoho.apptics.core.engage

/** A stored batch of engagements (table EngagementStats). */
class EngagementStats(var deviceRowId: Int, var userRowId: Int) {
    var rowId: Int = 0
    var sessionStartTime: Long = 0
    var statsJson: String? = null
    var syncFailedCounter: Int = 0
    var retryCount: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
}
