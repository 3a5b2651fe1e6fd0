package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class SaveFeedbackViaWorkManagerBlock(private val feedbackEntity: FeedbackEntity) {
    suspend operator fun invoke(appticsDb: AppticsDB) {
        // Inserts the feedback, then deletes attachment rows matching its rowId.
        appticsDb.feedbackDao().insertFeedback(feedbackEntity)
        appticsDb.attachmentDao()
            .deleteByFeedbackRowId(feedbackEntity.rowId)
    }
}
