/*
 * Stores one feedback row and its attachments, returning the new row id, or -1 if the entity
 * cannot be built or inserted.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.execute

internal suspend fun FeedbackManagerImpl.addFeedback(
    category: String, subject: String, message: String, contact: String,
    logs: StringBuilder, diagnostics: StringBuilder, imageUris: ArrayList<String>): Int {

    val entity = buildFeedbackEntity(category, subject, message, contact) ?: return -1

    val id = appticsDB.execute { feedbackDao().insertFeedback(entity) } ?: return -1

    // Attachments are keyed by the Int row id narrowed from the insert's Long.
    val attachments = createAttachments(id.toInt(), logs, diagnostics, imageUris)

    appticsDB.execute { insertAttachments(this, attachments) }

    return id.toInt()
}
