/*
 * Sends a feedback's stored attachments one at a time and decides whether the feedback itself can
 * be removed. Each attachment that sendAttachment reports as sent is deleted. Each failed
 * attachment has its syncFailedCounter raised and saved. The stored attachments are then read
 * again: an empty list deletes the feedback row and returns SUCCESS, while remaining attachments
 * or a null read return RETRY.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.execute
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun FeedbackManagerImpl.syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {

    val attachmentsInitial = appticsDB.execute(getAttachments(feedbackEntity))

    // An empty list, which is not the same as null, means there is nothing to send, so the
    // feedback is deleted at once. A null result skips the loop and ends in RETRY.
    if (attachmentsInitial != null && attachmentsInitial.isEmpty()) {

        appticsDB.execute(removeFeedbackAndLog(feedbackEntity))

        return FeedbackServiceStatus.SUCCESS

    }

    fun removeFeedbackWhenEmptyViaService(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> Unit = {
        feedbackDao().deleteFeedback(feedbackEntity)
        DebugLogger.logDebug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    }

    attachmentsInitial?.let { attachments ->
        for (attachment in attachments) {
            val responseObj: AppticsResponse = sendAttachment(feedbackEntity, attachment)
            if (responseObj.isSuccess) {
                appticsDB.execute(removeAttachmentAfterSend(attachment))
            } else {
                // The counter is raised on the in-memory entity and then saved, so the attachment
                // stays stored and makes the final check return RETRY.
                attachment.syncFailedCounter++
                appticsDB.execute(updateAttachmentAfterSend(attachment))
            }
        }
    }

    // Check if there are any attachments left and delete Feedback if all are synced
    val remainingAttachments = appticsDB.execute(getAttachmentsPostSync(feedbackEntity))

    return when {
        remainingAttachments != null && remainingAttachments.isEmpty() -> {
            appticsDB.execute(removeFeedbackWhenEmptyViaService(feedbackEntity))
            FeedbackServiceStatus.SUCCESS
        }

        else -> {
            FeedbackServiceStatus.RETRY
        }
    }
}
