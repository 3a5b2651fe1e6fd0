package com.calvodex.sdp.assets.sytabex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One asset loan with its loaned assets (`GET api/v3/asset_loans/{loan_id}`). */
@Keep
data class LoanedAssetsModel(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex? = null
)
