package com.zoho.apptics.core.feedback

/** Data access for the AttachmentEntity table (implemented by AttachmentDao_Impl). */
interface AttachmentDao {
    fun insertAttachments(list: List<AttachmentEntity>)
    fun updateAttachment(entity: AttachmentEntity)
    fun deleteAttachment(entity: AttachmentEntity)
    fun deleteFailedAttachments(feedbackRowId: Int)
    fun getAttachments(feedbackRowId: Int): ArrayList<AttachmentEntity>
    fun deleteByFeedbackRowId(feedbackRowId: Int)
}
