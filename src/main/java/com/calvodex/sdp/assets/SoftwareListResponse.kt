package com.calvodex.sdp.assets

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus
import com.google.gson.annotations.SerializedName

/**
 * One page of a workstation's installed software (GET api/v3/workstations/{id}/software): the rows
 * under "software" (older servers: "softwares"), response_status a list as on every v3 list.
 */
@Keep
data class SoftwareListResponse(
    @SerializedName("software", alternate = ["softwares"])
    val softwares: List<SoftwareData>? = null,
    @SerializedName("response_status")
    val responseStatus: List<SDPResponseStatus>? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo = ListInfo(),
)
