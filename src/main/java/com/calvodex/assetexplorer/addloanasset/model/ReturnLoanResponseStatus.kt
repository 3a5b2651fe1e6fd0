/*
 * Gson-mapped status entry of a return reply: a status text and a numeric code.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

data class ReturnLoanResponseStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("status_code")
    val statusCode: Int
)
