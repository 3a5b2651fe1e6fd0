/*
 * Product type list reply holding status entries, the types and optional paging info.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

/**
 * Unlike the product list reply, status and paging here are nullable, so read them with safe
 * calls.
 */
data class ProductTypesResponseKotlin(
    @Expose
    @SerializedName("response_status")
    val responseStatus: List<BaseResponseKotlin>?,
    @Expose
    @SerializedName("product_types")
    val productTypes: ArrayList<ProductTypeKotlin>,
    @Expose
    @SerializedName("list_info")
    val listInfo: PaginationInfoKotlin?
)
