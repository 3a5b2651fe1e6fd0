/*
 * Holds one asset's depreciation settings, mapping each JSON key to a nullable property. Useful
 * life, percent and salvage value stay as Strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object also writes the nested DepreciationTypeKotlin, which works
 * because that class is Serializable too.
 */
data class DepreciationDataKotlin(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("useful_life") val usefulLife: String?,
    @Expose @SerializedName("depreciation_percent") val depreciationPercent: String?,
    @Expose @SerializedName("salvage_value") val salvageValue: String?,
    @Expose @SerializedName("depreciation_type") val depreciationType: DepreciationTypeKotlin?
): Serializable
