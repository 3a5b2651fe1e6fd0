/*
 * Maps a bulk add reply with an "assets" list and a "response_status" list; each is null when its
 * key is missing.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

data class BulkAssetAddResponseV3Kotlin(
    @Expose @SerializedName("assets") val assets: List<AssetKotlin>?,
    @Expose@SerializedName("response_status")val responseStatus: List<BaseResponseKotlin>?
)
