/*
 * Gson model of a server status block: an overall status and code, plus a list of messages, each
 * with its own text, code and type.
 */
package com.calvodex.assetexplorer.loanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseStatus(
    @Expose @SerializedName("messages") val messages: List<Message>,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("status_code") val statusCode: Int
) {
    data class Message(
        @Expose @SerializedName("message") val message: String,
        @Expose @SerializedName("status_code") val statusCode: Int,
        @Expose @SerializedName("type") val type: String
    )
}
