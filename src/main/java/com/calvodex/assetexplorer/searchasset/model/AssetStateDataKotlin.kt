/*
 * Maps an asset state's "id" and "name" from JSON. Either can be null when its key is absent.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssetStateDataKotlin(@Expose @SerializedName("id") val id:String?, @Expose @SerializedName("name") val name:String?):Serializable{
}
