package com.calvodex.sdp.assets

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus
import com.google.gson.annotations.SerializedName

/** One page of a workstation's installed software (GET api/v3/workstations/{id}/software). */
@Keep
data class SoftwareListResponse(
    @SerializedName("softwares")
    val softwares: List<SoftwareData>? = null,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo = ListInfo(),
)
