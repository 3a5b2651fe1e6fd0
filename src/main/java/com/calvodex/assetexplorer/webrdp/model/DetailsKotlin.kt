/*
 * Gson model pairing a typed field-names list with field values held as an untyped JsonObject.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailsKotlin(
    @Expose @SerializedName("field-names")
    val fieldNames: FieldNamesKotlin?,
    @Expose @SerializedName("field-values")
    val fieldValues: JsonObject?
)
