/*
 * Gson model for a response whose result sits under operation.result, read as
 * operation.responseStatus.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReplyV1Response(
    @SerializedName("operation")
    val operation: Operation
) {
    /**
     * The result is nullable and stays null when the JSON omits it.
     */
    @Keep
    data class Operation(
        @SerializedName("result")
        val responseStatus: SDPResponseResult?
    )
}
