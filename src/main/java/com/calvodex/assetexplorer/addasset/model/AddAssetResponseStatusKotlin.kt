/*
 * Holds the "API" block of an add-asset reply: a response object plus an integer version.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddAssetResponseStatusKotlin(
    @Expose @SerializedName("response") val response: ResponseKotlin,
    @Expose @SerializedName("version") val version: Int
)
