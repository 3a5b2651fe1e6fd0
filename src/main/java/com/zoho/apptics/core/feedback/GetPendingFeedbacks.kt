/*
 * Returns all stored feedback as JSON, or an empty array when execute yields null.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.execute

import org.json.JSONArray

internal suspend fun FeedbackManagerImpl.getPendingFeedbacks(): JSONArray {
    return appticsDB.execute { pendingFeedbacksJson(this) } ?: JSONArray()
}
