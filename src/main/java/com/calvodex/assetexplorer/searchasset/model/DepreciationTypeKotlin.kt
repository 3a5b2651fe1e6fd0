/*
 * Carries only the id of the nested depreciation_type object, and is Serializable so its parent
 * can be serialized.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepreciationTypeKotlin(
    @Expose @SerializedName("id") val id: String?
): Serializable
