package com.zoho.apptics.core.feedback

/** A stored feedback (table FeedbackEntity). */
class FeedbackEntity(@JvmField var deviceRowId: Int, @JvmField var userRowId: Int) {
    @JvmField var rowId: Int = 0
    /** The server's id for it; -1 until the server has taken the feedback. */
    @JvmField var feedbackId: Long = -1
    @JvmField var feedInfoJson: String = ""
    @JvmField var guestMam: String = ""
    @JvmField var syncFailedCounter: Int = 0
}
