/*
 * Gson wrapper for a response that carries one attachment and its response status; either stays
 * null when its key is absent.
 */
package com.calvodex.sdp.attachments

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class AttachmentResponse(
    @SerializedName(value = "attachment") var attachment :AttachmentModel? = null,
    @SerializedName(value = "response_status") var responseStatuses :SDPResponseStatus? = null
)
