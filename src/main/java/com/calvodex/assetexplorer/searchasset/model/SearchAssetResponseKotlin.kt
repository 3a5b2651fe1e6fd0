/*
 * Gson-mapped search result holding one page of assets, which defaults to empty and may contain
 * null entries, plus optional response status entries and pagination details.
 */
package com.calvodex.assetexplorer.searchasset.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

import java.util.ArrayList

@Keep
data class SearchAssetResponseKotlin (

    @Expose
    @SerializedName("assets") val assets : ArrayList<AssetKotlin?> = ArrayList(),
    @Expose
    @SerializedName("response_status") val responseStatus : List<BaseResponseKotlin>? = null,
    @Expose
    @SerializedName("list_info") val listInfo : PaginationInfoKotlin? = null
)
