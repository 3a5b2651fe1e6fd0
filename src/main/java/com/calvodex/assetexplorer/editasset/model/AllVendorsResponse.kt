/*
 * Holds one page of vendors read from JSON, with the status from "response_status" and paging data
 * from "list_info".
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

/**
 * The vendor list is nullable, so callers must handle a missing "vendor" key.
 */
data class AllVendorsResponse(
    @Expose
    @SerializedName("response_status")val responseStatus: BaseResponseKotlin,
    @Expose
    @SerializedName("vendor") val vendorsList: List<Vendor>?,
    @Expose
    @SerializedName("list_info") val listInfo: PaginationInfoKotlin
)
