/*
 * Fetches the feedback entity at the constructor-supplied index through the feedback DAO; the
 * result may be null.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal class FetchFeedbackEntityByIndexBlock (private val index:Int) {

    suspend operator fun invoke(appticsDb: AppticsDB): FeedbackEntity? {
        return appticsDb.feedbackDao().getFeedback(index)
    }
}
