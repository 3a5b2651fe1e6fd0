/*
 * Gson model for a SAML requester error body. It reads its response_status object as an
 * AuthenticateResponseStatus, and its nested classes describe a status object and its messages.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.login.AuthenticateResponseStatus

@Keep
data class SAMLRequestersError(
    @SerializedName("response_status")
    val responseStatus: AuthenticateResponseStatus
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
         * Each message entry holds its text one level deeper, inside an object under the message
         * key, beside its own status code and type.
         */
        @Keep
        data class Message(
            @SerializedName("message")
            val message: Message,
            @SerializedName("status_code")
            val statusCode: Int,
            @SerializedName("type")
            val type: String
        ) {
            /**
             * Innermost object, holding only the message text.
             */
            @Keep
            data class Message(
                @SerializedName("message")
                val message: String
            )
        }
    }
}
