/*
 * Status block of a loan response: an overall status string and numeric code, plus a list of
 * messages that each carry text, a code and a type.
 */
package com.calvodex.assetexplorer.loandetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseStatusLoanDetails(
    @SerializedName("messages")
    @Expose
    val messages: List<Message>,
    @SerializedName("status")
    @Expose
    val status: String,
    @SerializedName("status_code")
    @Expose
    val statusCode: Int
) : Serializable{
    /**
     * One entry of messages; the extend presenter shows the text of the first entry when the
     * status code is not 2000.
     */
    data class Message(
        @SerializedName("message")
        @Expose
        val message: String,
        @SerializedName("status_code")
        @Expose
        val statusCode: Int,
        @SerializedName("type")
        @Expose
        val type: String
    ) : Serializable
}
