package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import E4.s_2

/**
 * Only metainfo is nullable. The other two are non-null types with no defaults.
 */
@Keep
data class MetaInfoResponse(
    @SerializedName("metainfo") var metainfo: HashMap<String, s_2>?,
    @SerializedName("response_status") val responseStatus: SDPResponseStatus,
    @SerializedName("list_info") val listInfo: ListInfo
)
