/*
 * Builds a database action that deletes the feedback row first and writes the debug log
 * afterwards.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun removeFeedbackAndLog(feedbackEntity: FeedbackEntity): suspend AppticsDB.() -> Unit = {
    feedbackDao().deleteFeedback(feedbackEntity)
    DebugLogger.logDebug("Removed FeedbackEntity. All attachments have been synced or are empty.")
}
