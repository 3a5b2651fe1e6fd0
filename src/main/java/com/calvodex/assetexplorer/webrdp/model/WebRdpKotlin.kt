/*
 * Top-level Gson envelope: the response, which nests operation, result and details, plus locale
 * and version.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WebRdpKotlin(
    @Expose    @SerializedName("response")
    val response: ResponseKotlin?,
   @Expose  @SerializedName("locale")  val locale:String?,
    @Expose @SerializedName("version")  val version:Int?
)
