package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.ListInfo
import com.google.gson.annotations.SerializedName

/** A page of asset loans (`GET /api/v3/asset_loans`) with its paging details. */
@Keep
data class SytaBexModel(
    @SerializedName("asset_loans")
    val assetLoans: List<SytaBex>? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo = ListInfo()
)
