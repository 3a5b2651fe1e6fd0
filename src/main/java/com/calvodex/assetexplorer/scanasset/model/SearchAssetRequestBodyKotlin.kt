package com.calvodex.assetexplorer.scanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body to search for assets by barcode.
 *
 * @property listInfo list info of the request
 */
data class SearchAssetRequestBodyKotlin(
    @Expose
    @SerializedName("list_info")
    var listInfo: SearchAssetRequestInfoKotlin?
)
