/*
 * Wraps one asset state with the response status and list information sent beside it, parsed by
 * Gson as a single object.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus
import androidx.annotation.Keep

@Keep
data class AssetStateResponse(
    @SerializedName("asset_state") val state: AssetStateModel,
    @SerializedName("response_status") val responseStatus: SDPResponseStatus,
    @SerializedName("list_info") val listInfo: ListInfo
)
