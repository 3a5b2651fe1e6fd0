/*
 * Writes the held feedback entity back as an update through the feedback DAO when invoked.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal class SaveFeedbackViaServiceManagerBlock(private val feedbackEntity: FeedbackEntity) {
    suspend operator fun invoke(appticsDb: AppticsDB)
    {
        appticsDb.feedbackDao().updateFeedback(feedbackEntity)
    }
}
