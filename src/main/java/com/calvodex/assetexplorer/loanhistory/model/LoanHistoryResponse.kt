/*
 * Top-level Gson model of a loan history reply: a page of History entries, its pagination info and
 * a list of response statuses, each null when its key is missing.
 */
package com.calvodex.assetexplorer.loanhistory.model

import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class LoanHistoryResponse(
    @SerializedName("history")
    val history: List<History>? = null,
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin? = null,
    @SerializedName("response_status")
    val responseStatus: List<BaseResponseKotlin>? = null
)
