/*
 * Models a status reply: an overall status string and code plus a list of Messages, each tied to a
 * field with its own code and type, all Serializable for Java serialization.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseStatus(
    @SerializedName("messages")
    val messages: ArrayList<Message>
,    @SerializedName("status")
    val status: String
,    @SerializedName("status_code")
    val statusCode: Int
) : Serializable {
    data class Message(
        @SerializedName("field")
        val field: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("status_code")
        val statusCode: Int,
        @SerializedName("type")
        val type: String
    ) : Serializable
}
