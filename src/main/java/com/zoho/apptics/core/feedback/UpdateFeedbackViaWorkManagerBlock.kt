/*
 * Persists changes to the held feedback entity by passing it to the feedback DAO's update call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class UpdateFeedbackViaWorkManagerBlock(private val feedbackEntity: FeedbackEntity) {
    suspend operator fun invoke(appticsDb: AppticsDB) {
        appticsDb.feedbackDao().updateFeedback(feedbackEntity)
    }
}
