package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun insertAttachments(db: AppticsDB, attachments: List<AttachmentEntity>) {
    // insertAttachments still runs on an empty list; only the log is skipped.
    if (attachments.isNotEmpty()) {
        DebugLogger.logDebug("Attachment entities have been inserted in the database.")
    }
    db.attachmentDao().insertAttachments(attachments)
}
