/*
 * Holds one page of assets from the "used_by_asset" key, with the status and paging data from
 * "list_info".
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

/**
 * The asset list is nullable, while the status and paging fields are not.
 */
data class GetUsedByAssetResponse(
    @Expose
    @SerializedName("response_status") val responseStatus : BaseResponseKotlin,
    @Expose
    @SerializedName("list_info") val listInfo : PaginationInfoKotlin,
    @Expose
    @SerializedName("used_by_asset") val usedByAsset : List<AssetDataKotlin>?
)
