/*
 * Models the authentication response status as Gson-mapped JSON: a status string with optional id
 * and code, and a list of messages. Each message carries its own code, type and nested properties.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**An authentication specific model class for the response status*/
@Keep
data class AuthenticateResponseStatus(
        @SerializedName("id") var id: String?,
        @SerializedName("status_code") var statusCode: String?,
        @SerializedName("status") var status: String,
        @SerializedName("messages") var messages: List<MessageObject>?,

        ) {

    /**
     * One entry of messages; its statusCode is an Int, while the outer statusCode is a String.
     */
    @Keep
    data class MessageObject(
            @SerializedName("status_code") var statusCode: Int?,
            @SerializedName("status") var status: String? = null,
            @SerializedName("message") var message: AuthMessageProperties?,
            @SerializedName("type") var type: String?

    ) {

        /**
         * Message text plus optional captcha image and MFA text read from the status_msg key.
         */
        @Keep
        data class AuthMessageProperties(
                @SerializedName("message") var message: String?,
                @SerializedName("captcha_image") var captchaImage: String?,
                @SerializedName("status_msg") var mfaStatusMessage: String?
        )
    }
}
