/*
 * Gson-mapped request body for creating a loan, nested under the asset_loan key, that names the
 * loaned assets, start and end times, recipient and comments.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

data class AddLoanInputData(
    @SerializedName("asset_loan") val sytaBex: SytaBex
) {
    data class SytaBex(
        @SerializedName("loaned_assets") val loanedAssets: List<LoanedAsset>,
        @SerializedName("start_time") val startTime: Date,
        @SerializedName("end_time") val endTime: Date,
        @SerializedName("loaned_to") val loanedTo: LoanedAsset.AssetData,
        @SerializedName("comments") val comments: String,
    ) {
        data class LoanedAsset(
            @SerializedName("asset") val asset: AssetData,
        ) {
            data class AssetData(
                @SerializedName("id") val id: String?
            )
        }

        /**
         * Each time is sent as an object whose value field holds a Long, not as a bare number.
         */
        data class Date(
            @SerializedName("value") val value: Long
        )
    }
}
