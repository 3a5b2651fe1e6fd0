/*
 * Builds a database action that deletes all attachments stored under a feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun deleteAttachments(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> Unit = {
    attachmentDao().deleteByFeedbackRowId(feedbackEntity.rowId)
}
