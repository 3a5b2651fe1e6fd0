package com.zoho.apptics.core.exceptions

/**
 * A stored ANR report (table ANRStats): timestamp is the column timeStamp, syncAttempts the column
 * retryCount and previousSyncTime the column lastAttemptTimestamp. libraryVersion has no column.
 */
class ANRStats(@JvmField var timestamp: Long, @JvmField var deviceRowId: Int, @JvmField var userRowId: Int) {
    @JvmField var rowId: Int = 0
    @JvmField var anrJson: String = ""
    @JvmField var syncFailedCounter: Int = 0
    @JvmField var sessionStartTime: Long = 0
    @JvmField var syncAttempts: Int = 0
    @JvmField var firstAttemptTimestamp: Long = 0
    @JvmField var previousSyncTime: Long = 0
    @JvmField var libraryVersion: String? = null
}
