/*
 * Serializable record holding one row of nullable string values read from the "value" key.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordKotlin(
    @Expose    @SerializedName("value")
    val value: List<String?>?
) : Serializable
