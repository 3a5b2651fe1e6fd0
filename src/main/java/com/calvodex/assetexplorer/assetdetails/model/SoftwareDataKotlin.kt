/*
 * Describes one installed-software record as Gson reads it: nested objects for the software, its
 * category and type, install time and workstation, plus plain string fields.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.searchasset.model.CreatedTimeKotlin

/**
 * addedby and product_id are typed Any?, so Gson fills them with generic values such as a Double
 * for a number or a map for an object. softwareCategory and softwareType are read with the same
 * AssetDataKotlin shape.
 */
data class SoftwareDataKotlin(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("software")
    val software: SoftwareKotlin?,
    @Expose
    @SerializedName("addedby")
    val addedby: Any?,
    @Expose
    @SerializedName("product_id")
    val productId: Any?,
    @Expose
    @SerializedName("file_size")
    val fileSize: String?,
    @Expose
    @SerializedName("location")
    val location: String?,
    @Expose
    @SerializedName("software_category")
    val softwareCategory: AssetDataKotlin?,
    @Expose
    @SerializedName("product_key")
    val productKey: String?,
    @Expose
    @SerializedName("installed_on")
    val installedOn: CreatedTimeKotlin?,
    @Expose
    @SerializedName("software_type")
    val softwareType: AssetDataKotlin?,
    @Expose
    @SerializedName("version")
    val version: String?,
    @Expose
    @SerializedName("workstation")
    val workstation: WorkstationKotlin?
)
