/*
 * Builds a database action that saves a changed attachment back through the attachment DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun updateAttachmentAfterSend(attachment: AttachmentEntity): suspend AppticsDB.() -> Unit = {
    attachmentDao().updateAttachment(attachment)
}
