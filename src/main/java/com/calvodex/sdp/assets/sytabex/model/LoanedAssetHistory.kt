package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.ListInfo
import com.google.gson.annotations.SerializedName

/** A page of one loan's history (`GET api/v3/asset_loans/{loan_id}/history`). */
@Keep
data class LoanedAssetHistory(
    @SerializedName("history")
    val history: List<History>? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo? = null
)
