/*
 * Holds assets and response statuses parsed from a reply; singular and plural key names all feed
 * the same list, and both fields may stay null.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class PostPutAssetResponse(
    @SerializedName("asset", alternate = ["assets", "workstation", "workstations"])
    var assets: ArrayList<AssetModel>? = null,
    @SerializedName("response_status")
    var responseStatus: List<SDPResponseStatus>? = null
)
