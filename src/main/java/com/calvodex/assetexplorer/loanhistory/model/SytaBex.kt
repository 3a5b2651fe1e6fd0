/*
 * Gson model for the loan record attached to a history entry under asset_loan. Every value,
 * including the times and status, stays a nullable string, so no date or status parsing happens
 * here.
 */
package com.calvodex.assetexplorer.loanhistory.model

import com.google.gson.annotations.SerializedName

data class SytaBex(
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("custom_id")
    val customId: String? = null,
    @SerializedName("department")
    val department: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("extended_to")
    val extendedTo: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("loaned_to")
    val loanedTo: String? = null,
    @SerializedName("status")
    val status: String? = null
)
