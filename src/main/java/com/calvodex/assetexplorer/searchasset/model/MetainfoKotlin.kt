/*
 * The middle layer between the response wrapper and FieldsKotlin, read from the fields key.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetainfoKotlin(
    @Expose @SerializedName("fields") val fields: FieldsKotlin?
)
