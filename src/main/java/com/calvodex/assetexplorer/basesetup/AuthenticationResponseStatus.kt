/*
 * Gson-mapped models for an authentication response: a status holding a list of messages, each
 * with text and a captcha image.
 */
package com.calvodex.assetexplorer.basesetup

import com.google.gson.annotations.SerializedName

/**
 * responseStatus defaults to null, so a body without "response_status" gives an object with no
 * status.
 */
data class AuthenticationResponseStatus(
    @SerializedName("response_status")
    val responseStatus : ResponseStatus?=null,
) {

    /**
     * status_code is a String here, but each message's status_code is an Int.
     */
    data class ResponseStatus(
        @SerializedName("id")
        var id: String?,
        @SerializedName("status_code")
        var statusCode: String?,
        @SerializedName("status")
        var status: String,
        @SerializedName("messages")
        var messages: List<MessageParentObject>?,
    ){
        data class MessageParentObject(
            @SerializedName("status_code")
             var statusCode: Int?,
            @SerializedName("message")
             var message: Message?,
            @SerializedName("type")
             var type: String?
        ){
            data class Message(
                @SerializedName("message")
                var message: String?,
                @SerializedName("captcha_image")
                var captchaImage: String?,
            )
        }
    }

}
