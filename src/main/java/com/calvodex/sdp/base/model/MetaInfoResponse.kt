/*
 * Carries a metainfo map of raw JSON values by key, with the reply's response status and paging
 * details.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

@Keep
data class MetaInfoResponse(
    @SerializedName("metainfo") var metainfo: HashMap<String, JsonElement>?,
    @SerializedName("response_status") val responseStatus: SDPResponseStatus,
    @SerializedName("list_info") val listInfo: ListInfo
)
