/*
 * Keeps the "records" payload as a raw Gson JsonObject for callers to inspect.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailsKotlin(
    @Expose @SerializedName("records") val records: JsonObject
)
