/*
 * Gson model pairing a response status with a map from string keys to integer counts.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The map starts empty rather than null.
 */
@Keep
data class OverallSummaryResponse(
    @SerializedName("response_status")
    var responseStatus: SDPResponseStatus? = null,
    @SerializedName("overall_summary")
    var overallSummaryList: HashMap<String, Int> = hashMapOf(),
)
