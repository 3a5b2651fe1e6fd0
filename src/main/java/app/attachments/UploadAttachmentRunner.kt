/*
 * Moves an attachment upload off the caller's dispatcher onto IO and hands back the resource that
 * uploadAttachment builds.
 */
package app.attachments

import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Dispatches [uploadAttachment] onto the IO dispatcher and returns the result.
 */
suspend fun uploadAttachmentRunner(
    repository: AttachmentRepository,
    entityId: String,
    filePart: MultipartBody.Part,
    isUpdate: Boolean,
    attachmentKeyHead: String?,
): NetWorkResponseResource = withContext(Dispatchers.IO) {
    // delayMs is fixed at 0, so uploadAttachment skips its delay and at once calls the create or
    // update endpoint, as isUpdate selects.
    uploadAttachment(
        entityId = entityId,
        filePart = filePart,
        isUpdate = isUpdate,
        attachmentKeyHead = attachmentKeyHead,
        delayMs = 0,
        repository = repository,
    )
}
