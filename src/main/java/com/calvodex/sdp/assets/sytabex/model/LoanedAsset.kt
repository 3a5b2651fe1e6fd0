/*
 * Maps one loaned asset from JSON through Gson, with the asset, comments, returned and escalated
 * flags, and optional start and end times.
 */
package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.base.model.SDPUDfItem

@Keep
data class LoanedAsset(
    @SerializedName("asset")
    val asset: AssetModel,
    @SerializedName("comments")
    val comments: String,
    @SerializedName("end_time")
    val endTime: SDPUDfItem? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_escalated")
    val isEscalated: Boolean,
    @SerializedName("is_returned")
    val isReturned: Boolean,
    @SerializedName("start_time")
    val startTime: SDPUDfItem? = null
)
