package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The loan the server created (`POST api/v3/asset_loans`). */
@Keep
data class AddLoanAssetResponse(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex? = null
)
