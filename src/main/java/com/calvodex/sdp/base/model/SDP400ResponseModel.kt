/*
 * Gson model for an error body whose response_status object holds an overall status, a status code
 * and a list of messages, each tied to a field.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SDP400ResponseModel(
    @SerializedName("response_status")
    val responseStatus: ResponseStatus
) {
    @Keep
    data class ResponseStatus(
        @SerializedName("messages")
        val messages: List<Message>,
        @SerializedName("status")
        val status: String,
        @SerializedName("status_code")
        val statusCode: Int
    ) {
        /**
         * Per-field entry. Only message is declared nullable, so an entry may carry just its
         * field, type and code.
         */
        @Keep
        data class Message(
            @SerializedName("field")
            val field: String,
            @SerializedName("status_code")
            val statusCode: Int,
            @SerializedName("type")
            val type: String,
            @SerializedName("message")
            val message: String?
        )
    }
}
