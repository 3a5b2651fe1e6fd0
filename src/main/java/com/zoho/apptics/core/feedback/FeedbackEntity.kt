package com.zoho.apptics.core.feedback

/** A stored feedback (table FeedbackEntity). */
class FeedbackEntity(@JvmField var deviceRowId: Int, @JvmField var userRowId: Int) {
    @JvmField var rowId: Int = 0
    @JvmField var feedbackId: Long = 0
    @JvmField var feedInfoJson: String = ""
    @JvmField var guestMam: String = ""
    @JvmField var syncFailedCounter: Int = 0
}
