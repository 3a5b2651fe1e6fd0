package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A reply's single `response_status` block: its code, status and messages. */
@Keep
data class SDPResponseResult(
    @SerializedName("status_code")
    val statusCode: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("messages")
    val messages: List<SDPResponseStatus.Message>? = null
)
