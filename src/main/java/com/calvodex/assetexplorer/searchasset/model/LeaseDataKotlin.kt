/*
 * Pairs a raw lease value with its display text. Unlike the expiry and loan models, displayValue
 * is a val, so it cannot change after construction.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeaseDataKotlin(
    @Expose @SerializedName("value") val value: String?,
    @Expose @SerializedName("display_value") val displayValue: String? = null
): Serializable
