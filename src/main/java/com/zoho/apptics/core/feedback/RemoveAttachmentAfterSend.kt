/*
 * Builds a database action that deletes one attachment row after it was sent successfully.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun removeAttachmentAfterSend(attachment: AttachmentEntity): suspend AppticsDB.() -> Unit = {
    attachmentDao().deleteAttachment(attachment)
}
