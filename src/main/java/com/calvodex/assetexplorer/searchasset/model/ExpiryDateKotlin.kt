/*
 * Pairs a raw expiry value with its display text. displayValue defaults to null when built in
 * Kotlin without it, and is a var so it can be set later.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpiryDateKotlin(
    @Expose @SerializedName("value") val value: String?,
    @Expose @SerializedName("display_value") var displayValue: String? = null
): Serializable
