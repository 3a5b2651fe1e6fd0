/*
 * Holds one stored crash report with EngagementStats' retry fields; apart from the two constructor
 * row ids, each field starts at zero or null.
 */
package com.zoho.apptics.core.exceptions

/** A stored crash report (table CrashStats). */
class CrashStats(@JvmField var deviceRowId: Int, @JvmField var userRowId: Int) {
    @JvmField var rowId: Int = 0
    @JvmField var crashJson: String? = null
    @JvmField var syncFailedCounter: Int = 0
    @JvmField var sessionStartTime: Long = 0
    @JvmField var retryCount: Int = 0
    @JvmField var firstAttemptTimestamp: Long = 0
    @JvmField var lastAttemptTimestamp: Long = 0
}
