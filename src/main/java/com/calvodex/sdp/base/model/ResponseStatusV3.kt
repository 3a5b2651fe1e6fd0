/*
 * Gson model that reads the response_status array into a list of status entries.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseStatusV3(
    @SerializedName("response_status")
    var responseStatus: List<SDPResponseStatus>
)
