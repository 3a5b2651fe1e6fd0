/*
 * Names a software product by id and name, with its type read as a nested AssetStateDataKotlin
 * object.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin

data class SoftwareKotlin(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("type")
    val type: AssetStateDataKotlin?
)
