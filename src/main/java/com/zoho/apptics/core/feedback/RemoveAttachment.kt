/*
 * Builds a database action that deletes one attachment row.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun removeAttachment(attachment: AttachmentEntity): suspend AppticsDB.() -> Unit = {
    attachmentDao().deleteAttachment(attachment)
}
