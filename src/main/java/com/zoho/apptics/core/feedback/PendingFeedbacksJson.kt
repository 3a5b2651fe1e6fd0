/*
 * Builds a JSON array with one object per stored feedback row, each holding its parsed feedInfo,
 * its fail counter and an array of its attachments with type, uri and fail counter.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

import org.json.JSONArray
import org.json.JSONObject

internal fun pendingFeedbacksJson(db: AppticsDB): JSONArray {
    val feedbacksArray = JSONArray()
    db.feedbackDao().getAll().forEach { feedback ->
        val attachmentsArray = JSONArray()
        // Attachments are queried separately for each feedback row.
        db.attachmentDao().getAttachments(feedback.rowId).forEach { attachment ->
            val attachmentJson = JSONObject()
            // isLogFile wins over isDiagnosticsFile; rows with neither flag are reported as images.
            val type = when {
                attachment.isLogFile -> "log"
                attachment.isDiagnosticsFile -> "diagnostics"
                else -> "image"
            }
            attachmentJson.put("type", type)
            attachmentJson.put("uri", attachment.fileUri)
            attachmentJson.put("failCounter", attachment.syncFailedCounter)
            attachmentsArray.put(attachmentJson)
        }
        val feedbackJson = JSONObject()
        // feedInfoJson is parsed into a JSON object, so malformed stored text throws
        // JSONException.
        feedbackJson.put("feedInfo", JSONObject(feedback.feedInfoJson))
        feedbackJson.put("failCounter", feedback.syncFailedCounter)
        feedbackJson.put("attachments", attachmentsArray)
        feedbacksArray.put(feedbackJson)
    }
    // Empty when no feedback rows are stored.
    return feedbacksArray
}
