package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The `response_status` block of a v3 reply: the overall status and code, and one message per
 * failed field or problem. A status built by hand (from a plain message) carries it in [message].
 */
@Keep
data class SDPResponseStatus(
    @SerializedName("status_code") var statusCode: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("messages") var messages: List<Message>?,
    @SerializedName("message") var message: String?
) {
    /** The entity the status is about, in replies that report one status per entity. */
    @SerializedName("id")
    var id: String? = null

    @Keep
    data class Message(
        @SerializedName("status_code") var statusCode: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("field") var field: String?,
        @SerializedName("message") var message: String?
    ) {
        /** The names of the fields the message is about, when the server lists several. */
        @SerializedName("fields")
        var fields: List<String>? = null
    }
}
