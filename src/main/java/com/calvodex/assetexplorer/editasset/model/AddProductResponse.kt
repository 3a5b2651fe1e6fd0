/*
 * Holds a product reply read from JSON: the product details plus the status object from
 * "response_status".
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class AddProductResponse(
    @Expose
    @SerializedName("product") val product : ProductDetail,
    @Expose
    @SerializedName("response_status") val responseStatus : BaseResponseKotlin
)
