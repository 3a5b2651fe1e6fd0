/*
 * Builds a database action that fetches the attachments stored under a feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun getAttachments(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> List<AttachmentEntity>? = {
    attachmentDao().getAttachments(feedbackEntity.rowId)
}
