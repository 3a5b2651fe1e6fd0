package com.calvodex.sdp.base.model

import E4.v_2
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The response_status JSON object is deserialized directly into result.
 */
@Keep
data class ReplyTemplatePostResult(
    @SerializedName("response_status")
    val result: v_2
)
