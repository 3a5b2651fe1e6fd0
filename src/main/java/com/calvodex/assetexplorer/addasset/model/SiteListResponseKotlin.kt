/*
 * Gson model of a site list: the JSON "site" array fills sites, and "list_info" fills listInfo,
 * which may be null.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SiteListResponseKotlin(

    @Expose
    @SerializedName("site")
    val sites: ArrayList<SiteKotlin>,

    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin?,
)
