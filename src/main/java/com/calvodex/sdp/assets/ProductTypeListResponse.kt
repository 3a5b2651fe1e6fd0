/*
 * Holds product types from a list reply, read from product_type or module, with a status and
 * paging info.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus

/**
 * Here response_status is read as one object, not a list, and every field defaults to null.
 */
@Keep
data class ProductTypeListResponse(
    @SerializedName("product_type", alternate = ["module"])
    var productType: List<ProductTypeNetworkModel>? = null,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo? = null,
)
