/*
 * Maps a single-asset reply with the asset under "asset" and its outcome under "response_status",
 * typed as the shared base response.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

data class AddAssetResponseV3Kotlin(
    @Expose @SerializedName("asset") val asset: AssetKotlin,
    @Expose @SerializedName("response_status") val responseStatus: BaseResponseKotlin
)
