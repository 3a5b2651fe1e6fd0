package com.calvodex.assetexplorer.scanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

/**
 * Response model of the search asset by barcode api endpoint.
 *
 * @property assets list of assets
 * @property responseStatus list of response status.
 * @property listInfo list info of the response
 */
data class SearchAssetByBarcodeResponseKotlin(
    @Expose
    @SerializedName("assets")
    val assets: List<AssetKotlin>,

    @Expose
    @SerializedName("response_status")
    val responseStatus: List<BaseResponseKotlin>?,

    @Expose
    @SerializedName("list_info")
    val listInfo: SearchAssetRequestInfoKotlin?
)
