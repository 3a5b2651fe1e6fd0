package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPItemWithSite
import com.calvodex.sdp.base.model.SDPUDfItem
import com.calvodex.sdp.base.model.SDPUserItem
import com.google.gson.annotations.SerializedName

/**
 * One asset loan: who it went to and who made it, its period (and extension), its status and the
 * assets lent under it.
 */
@Keep
data class SytaBex(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("custom_id")
    val customId: String? = null,
    @SerializedName("loaned_to")
    val loanedTo: SDPUserItem? = null,
    @SerializedName("created_by")
    val createdBy: SDPUserItem? = null,
    @SerializedName("department")
    val department: SDPItemWithSite? = null,
    @SerializedName("site")
    val site: SDPItem? = null,
    @SerializedName("start_time")
    val startTime: SDPUDfItem? = null,
    @SerializedName("end_time")
    val endTime: SDPUDfItem? = null,
    @SerializedName("extended_to")
    val extendedTo: SDPUDfItem? = null,
    @SerializedName("returned_on")
    val returnedOn: SDPUDfItem? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("loaned_assets")
    val loanedAssets: List<LoanedAsset> = emptyList()
)
