/*
 * Builds a database action that writes a debug log first and then deletes the given feedback row.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun logAndRemoveFeedback(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> Unit = {
    DebugLogger.logDebug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    feedbackDao().deleteFeedback(feedbackEntity)
}
