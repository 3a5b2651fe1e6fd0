/*
 * Product list reply holding status entries, an optional page of products and paging info.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

/**
 * An absent products key gives null rather than an empty list, so callers must check for both.
 */
data class ProductListResponseKotlin(
    @Expose
    @SerializedName("response_status")
    val responseStatus: ArrayList<BaseResponseKotlin>,
    @Expose
    @SerializedName("products")
    val products: ArrayList<ProductKotlin>? = null,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin
) {
}
