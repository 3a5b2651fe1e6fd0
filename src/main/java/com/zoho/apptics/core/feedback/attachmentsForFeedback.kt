/*
 * Fetches the stored attachments of one feedback entry through its row id.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.attachmentsForFeedback(entity: FeedbackEntity): List<AttachmentEntity>? {
    return attachmentDao().getAttachments(entity.rowId)
}
