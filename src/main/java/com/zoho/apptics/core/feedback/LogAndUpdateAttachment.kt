/*
 * Builds a database action that logs the attachment's syncFailedCounter and then writes the
 * attachment back through the attachment DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun logAndUpdateAttachment(attachment: AttachmentEntity): suspend AppticsDB.() -> Unit = {
    DebugLogger.logDebug("Threshold counter increase in Attachment. Count: ${attachment.syncFailedCounter}")
    attachmentDao().updateAttachment(attachment)
}
