/*
 * Gson model for one reply template: its id, its name and whether it is inactive.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReplyTemplate(
    @SerializedName("id") val id: String,
    @SerializedName("inactive") val inActive: Boolean,
    @SerializedName("name") val name: String
)
