/*
 * Gson model for list replies. Items stay as raw JsonElement trees beside list_info and a
 * response_status list, and every field may be null.
 */
package com.calvodex.sdp.base.model

import com.google.gson.JsonElement
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SDPCommonListResponse(
    var listJson: List<JsonElement>? = null,
    @SerializedName("list_info")
    var listInfo: ListInfo? = null,
    @SerializedName("response_status")
    var responseStatus: List<SDPResponseStatus>? = null
)
