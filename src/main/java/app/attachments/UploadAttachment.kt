package app.attachments

import app.assets.ui.ResourceState
import app.core.ResponseStatusParser
import app.network.ApiException
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calvodex.sdp.R
import com.calvodex.sdp.attachments.AttachmentModel
import com.calvodex.sdp.attachments.AttachmentResponse
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.delay
import okhttp3.MultipartBody

/**
 * Uploads a single multipart file to the attachments endpoint.
 *
 * A response without an attachment still counts as a success when its response status is "success".
 *
 * @param isUpdate `true` to upload through the update call instead of the create call.
 * @param attachmentKeyHead the JSON key in the response that contains the attachment model.
 */
suspend fun uploadAttachment(
    entityId: String,
    filePart: MultipartBody.Part,
    isUpdate: Boolean,
    attachmentKeyHead: String?,
    delayMs: Long,
    repository: AttachmentRepository,
): NetWorkResponseResource {
    // A delay of zero or less skips suspension entirely. The runner always passes 0, so it never
    // waits.
    if (delayMs > 0) delay(delayMs)

    val endpoint = "api/v3/attachments/upload"

    // When isUpdate is false the part is sent with postMultipart, otherwise with putMultipart.
    // Both calls receive the single part wrapped in a one-element array.
    val response = if (!isUpdate) {
        repository.retrofitHelper.apiService.postMultipart(entityId, arrayOf(filePart))
    } else {
        repository.retrofitHelper.apiService.putMultipart(entityId, arrayOf(filePart))
    }

    return when (response) {
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            null,
            response.error,
            endpoint,
            false,
            R.drawable.ic_resolved,
        )

        is ApiResult.Success -> {
            val elem = response.value
            val attachmentResponse = extractAttachmentResponse(elem, attachmentKeyHead)

            // Either an attachment or a status exactly equal to "success" is enough. A null parsed
            // response fails both checks and becomes an error.
            if (attachmentResponse?.attachment != null ||
                attachmentResponse?.responseStatuses?.status == STATUS_SUCCESS
            ) {
                NetWorkResponseResource(
                    ResourceState.SUCCESS,
                    attachmentResponse,
                    null,
                    endpoint,
                )
            } else {
                val msg = attachmentResponse?.responseStatuses?.messages
                // Only the first status message becomes the exception text. With no messages, the
                // error carries no exception.
                if (msg.isNullOrEmpty()) {
                    NetWorkResponseResource(
                        ResourceState.ERROR,
                        attachmentResponse,
                        null,
                        endpoint,
                    )
                } else {
                    NetWorkResponseResource(
                        ResourceState.ERROR,
                        attachmentResponse,
                        ApiException(msg[0].message),
                        endpoint,
                    )
                }
            }
        }
    }
}

private fun extractAttachmentResponse(
    responseObj: JsonElement,
    attachmentKeyHead: String?,
): AttachmentResponse? {
    // A body that is not a JSON object yields null, which the caller reports as an error.
    if (responseObj !is JsonObject) return null

    // Statuses are read whether or not the key is present. A body without the key still succeeds
    // when its status is "success".
    val statuses = ResponseStatusParser.parseResponseStatusList(responseObj.getAsJsonObject())
    val parsed: AttachmentResponse? = if (responseObj.getAsJsonObject().has(attachmentKeyHead)) {
        val attachment = Gson().fromJson<AttachmentModel>(
            responseObj.getAsJsonObject().get(attachmentKeyHead),
            object : TypeToken<com.calvodex.sdp.attachments.AttachmentModel>() {}.type,
        )
        // Only the first status is kept. A null or empty list leaves responseStatuses null.
        AttachmentResponse(attachment = attachment, responseStatuses = statuses?.getOrNull(0))
    } else {
        AttachmentResponse(attachment = null, responseStatuses = statuses?.getOrNull(0))
    }
    return parsed
}

private const val STATUS_SUCCESS = "success"
