/*
 * Pairs a barcode with a reason text; Serializable.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either field is null when its key is absent from the JSON.
 */
data class RecordKotlin(
    @Expose
    @SerializedName("reason")
    val reason: String?,
    @Expose
    @SerializedName("barcode")
    val barcode: String?
) : Serializable
