/*
 * Gson model holding an optional string read from the content key.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SDPContentObject(
    @SerializedName("content")
    var content: String? = null
)
