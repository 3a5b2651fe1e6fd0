/*
 * Maps an add-asset reply: the "assets_added_status" counts and the "API" block holding the
 * response and version.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddAssetResponseKotlin(
    @Expose@SerializedName("assets_added_status")val assetsAddedStatus: AssetsAddedStatusKotlin,
    @Expose @SerializedName("API") val addAssetResponseStatus: AddAssetResponseStatusKotlin
)
