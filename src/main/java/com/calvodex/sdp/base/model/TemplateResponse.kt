/*
 * Gson model for a response that pairs a release template with its response status.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateResponse(
    @SerializedName("release_template") val template: TemplateData,
    @SerializedName("response_status") val responseStatus: SDPResponseStatus
)
