/*
 * Holds a parsed asset list reply; Gson fills assets from whichever of the three listed keys is
 * present, alongside the status entries and paging info.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class AssetsListResponseModel(
    @SerializedName("assets", alternate = ["workstations", "asset_assets"])
    val assets: List<AssetModel>?,
    @SerializedName("response_status")
    val responseStatus: List<SDPResponseStatus>,
    @SerializedName("list_info")
    val listInfo: ListInfo?
)
