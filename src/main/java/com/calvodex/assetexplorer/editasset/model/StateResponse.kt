/*
 * Wraps a JSON reply about asset states: a status block, paging info, an optional list of states
 * and an optional single asset state.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

data class StateResponse(
    @Expose
    @SerializedName("response_status") val responseStatus: BaseResponseKotlin,
    @Expose
    @SerializedName("state") val stateList: List<AssetStateDataKotlin>?,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin,
    @Expose
    @SerializedName("asset_state") val stateDetails: StateDetails?
)
