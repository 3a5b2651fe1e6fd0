/*
 * Builds a database action that re-reads a feedback's attachments by rowId once sending has been
 * tried.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun getAttachmentsPostSync(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> List<AttachmentEntity>? = {
    attachmentDao().getAttachments(feedbackEntity.rowId)
}
