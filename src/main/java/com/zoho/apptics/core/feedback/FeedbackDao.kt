package com.zoho.apptics.core.feedback

/** Data access for the FeedbackEntity table (implemented by FeedbackDao_Impl). */
interface FeedbackDao {
    fun insertFeedback(entity: FeedbackEntity): Long
    fun deleteFeedback(entity: FeedbackEntity)
    fun updateFeedback(entity: FeedbackEntity)
    fun deleteByRowId(rowId: Int)
    fun getFeedback(rowId: Int): FeedbackEntity?
    fun getAll(): ArrayList<FeedbackEntity>
}
