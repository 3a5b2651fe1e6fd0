/*
 * Pairs a reply's metadata block with its response status; either may be null.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetaDataResponse(
    @SerializedName("metadata") var metadata: MetaData?,
    @SerializedName("response_status") var responseStatus: SDPResponseStatus?
)
