/*
 * Gson model that keeps the response_status object as a raw JsonObject for callers to read.
 */
package com.calvodex.sdp.base.model

import com.google.gson.JsonObject
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReplyTemplatePostResult(
    @SerializedName("response_status")
    val result: JsonObject
)
