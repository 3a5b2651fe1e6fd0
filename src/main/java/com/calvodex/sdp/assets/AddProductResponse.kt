/*
 * Holds a decoded add-product reply, which Gson fills from the JSON keys product and
 * response_status; either may be null.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class AddProductResponse(
    @SerializedName("product")
    val product: SDPItem?,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus?
)
