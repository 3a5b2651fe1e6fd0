package com.zoho.apptics.core.feedback

/** A file sent with a stored feedback (table AttachmentEntity). */
class AttachmentEntity(@JvmField var feedbackRowId: Int) {
    @JvmField var rowId: Int = 0
    @JvmField var fileUri: String = ""
    @JvmField var isLogFile: Boolean = false
    @JvmField var isDiagnosticsFile: Boolean = false
    @JvmField var isImageFile: Boolean = false
    @JvmField var syncFailedCounter: Int = 0
}
