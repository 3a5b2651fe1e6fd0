/*
 * Removes a feedback's attachment rows, found by feedback row id, then the feedback row itself,
 * and logs the deletion.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun clearFeedbackAttachments(db: AppticsDB, id: Int) {
    db.attachmentDao().deleteByFeedbackRowId(id)
    db.feedbackDao().deleteByRowId(id)
    DebugLogger.logDebug("Feedback and Attachment tables have been cleared from the foreground service.")
}
