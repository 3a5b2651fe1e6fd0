/*
 * Response holding an optional image item, mapped by its own name, plus response status.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InlineImageResponse(
    val image: SDPImageItem?,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null
)
