/*
 * Wraps one page of software records with the server's status entries and paging details.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

/**
 * softwares is filled from either the "software" or the "softwares" key. Gson uses alternate names
 * only when reading, and writes "software".
 */
data class SoftwareListResponseKotlin(
    @Expose
    @SerializedName("software", alternate = ["softwares"])
    val softwares: List<SoftwareDataKotlin>,
    @Expose
    @SerializedName("response_status")
    val responseStatus: List<BaseResponseKotlin>?,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin?
)
