/*
 * Fetches the feedback entity at fixed index 0 through the feedback DAO; the result may be null.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal class FetchFeedbackEntityBlock () {
    private val index = 0

    suspend operator fun invoke(appticsDb: AppticsDB): FeedbackEntity? {
        return appticsDb.feedbackDao().getFeedback(index)
    }
}
