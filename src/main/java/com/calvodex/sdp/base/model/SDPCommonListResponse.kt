package com.calvodex.sdp.base.model

import E4.s_2
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SDPCommonListResponse(
    var listJson: List<s_2>? = null,
    @SerializedName("list_info")
    var listInfo: ListInfo? = null,
    @SerializedName("response_status")
    var responseStatus: List<SDPResponseStatus>? = null
)
