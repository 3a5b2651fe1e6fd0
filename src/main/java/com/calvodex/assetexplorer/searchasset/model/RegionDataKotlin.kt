/*
 * Maps a region object's id and name to nullable Strings, and is Serializable so it can be written
 * whole.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegionDataKotlin(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?
): Serializable
