package com.zoho.apptics.pns

/** A push notification's delivery status waiting to be sent (table PNStats). */
class PNStats(
    @JvmField var rowId: Int,
    @JvmField var deviceRowId: Int,
    @JvmField var isAnon: Boolean,
    @JvmField var status: Int,
    @JvmField var timeStamp: Long,
    @JvmField var notificationId: Long
) {
    @JvmField var syncFailedCounter: Int = 0
    val productId: Int get() = deviceRowId
    val isAnonymous: Boolean get() = isAnon
    val timestamp: Long get() = timeStamp
    val id: Int get() = rowId
}
