/*
 * Reads a feedback entry's attachments by row id, the same query as attachmentsForFeedback.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.attachmentsPostSyncForFeedback(entity: FeedbackEntity): List<AttachmentEntity>? {
    return attachmentDao().getAttachments(entity.rowId)
}
