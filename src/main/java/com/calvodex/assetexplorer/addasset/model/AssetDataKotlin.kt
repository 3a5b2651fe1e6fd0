/*
 * Holds an asset's nullable id, name and site; Java serialization also writes the site, so a site
 * that is set must be serializable.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssetDataKotlin(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("site") val site: SiteKotlin?
) : Serializable {

}
