/*
 * Logs a debug note, then deletes the given feedback row from the database through its DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.removeSyncedFeedback(entity : FeedbackEntity) {
    DebugLogger.logDebug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    feedbackDao().deleteFeedback(entity)
}
