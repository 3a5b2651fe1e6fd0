package com.zoho.apptics.core.feedback

import android.net.Uri

interface IZAFeedbackManager {
    /** Stores the feedback with its attachments; returns its id (-1: nothing stored). */
    suspend fun submitFeedback(
        report: String, name: String?, email: String?, phone: String?,
        log: StringBuilder?, sysDiagnoseInfo: StringBuilder?, files: ArrayList<Uri>
    ): Int

    /** Stores and sends at once; the result is FeedbackSyncFailure when it could not be sent. */
    suspend fun submitFeedbackWithLogs(
        report: String, name: String?, email: String?, phone: String?,
        log: StringBuilder?, sysDiagnoseInfo: StringBuilder?, files: ArrayList<Uri>
    ): Any

    /** Sends one stored feedback; true when it and its attachments reached the server. */
    suspend fun sendFeedback(rowId: Int): Boolean

    fun removeFeedback(rowId: Int)

    /** Sends every stored feedback. */
    suspend fun syncFeedbacks()
}

/** A feedback that could not be sent (it stays stored). */
class FeedbackSyncFailure(val reason: String) {
    override fun toString(): String = "FeedbackSyncFailure($reason)"
}

/** SendFeedbackWorker's result: a feedback that could not be sent is retried. */
suspend fun IZAFeedbackManager.sendForWorker(rowId: Int): androidx.work.ListenableWorker.Result =
    if (rowId == -1 || sendFeedback(rowId)) androidx.work.ListenableWorker.Result.success()
    else androidx.work.ListenableWorker.Result.retry()
