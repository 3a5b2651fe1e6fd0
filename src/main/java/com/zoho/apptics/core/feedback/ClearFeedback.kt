/*
 * Deletes one feedback row and its attachments through the database executor.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.execute

internal suspend fun FeedbackManagerImpl.clearFeedback(id: Int) {
    appticsDB.execute { clearFeedbackAttachments(this, id) }
}
