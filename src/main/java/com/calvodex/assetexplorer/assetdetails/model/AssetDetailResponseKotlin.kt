/*
 * Gson model for an asset-detail reply, holding one "asset" object plus its "response_status" and
 * "list_info" blocks.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

/**
 * All three are nullable, and a key absent from the JSON stays null.
 */
data class AssetDetailResponseKotlin(
    @Expose
    @SerializedName("asset")
    val assets: AssetKotlin?,
    @Expose
    @SerializedName("response_status")
    val responseStatus: BaseResponseKotlin?,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin?
)
