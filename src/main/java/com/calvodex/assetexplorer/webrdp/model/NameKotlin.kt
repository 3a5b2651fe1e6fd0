/*
 * Gson model of one field name: its text content and its type string.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NameKotlin(
    @Expose
    @SerializedName("content") val content: String?,
    @Expose
    @SerializedName("type") val type: String?
)
