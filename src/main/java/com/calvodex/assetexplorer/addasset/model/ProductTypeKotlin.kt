/*
 * One product type parsed from JSON, Serializable.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * internalName alone is mutable, and changing it changes equals and hashCode.
 */
data class ProductTypeKotlin(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("internal_name")
    var internalName: String?
) : Serializable
