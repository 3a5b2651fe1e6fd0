/*
 * Holds a warranty expiry's raw value and its display form; only displayValue is mutable, and it
 * defaults to null when absent.
 */
package com.calvodex.assetexplorer.searchasset.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class WarrantyExpiryKotlin (
    @Expose
    @SerializedName("value") val value: String?,
    @Expose
    @SerializedName("display_value") var displayValue: String? = null
):Serializable
