/*
 * Holds one page of departments read from JSON, with status and paging data beside the list.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

/**
 * The department list is mutable and nullable, so code may change it in place but must check for
 * null first.
 */
data class GetDepartmentResponse(
    @Expose
    @SerializedName("response_status") val responseStatus : BaseResponseKotlin,
    @Expose
    @SerializedName("list_info") val listInfo : PaginationInfoKotlin,
    @Expose
    @SerializedName("department") val departmentDetails : MutableList<DepartmentKotlin>?
)
