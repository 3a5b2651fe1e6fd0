/*
 * Request body for a loan extension, which Gson serializes under the JSON keys asset, comments and
 * extend_to.
 */
package com.calvodex.assetexplorer.loandetails.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExtendAssetsInputData(
    @SerializedName("asset")
    val asset: List<Asset>,
    @SerializedName("comments")
    val comments: Any,
    @SerializedName("extend_to")
    val extendTo: ExtendTo
) : Serializable {
    data class Asset(
        @SerializedName("id")
        val id: String
    ) : Serializable

    /**
     * Holds the new loan end as a Long under the JSON key value.
     */
    data class ExtendTo(
        @SerializedName("value")
        val value: Long
    )
}
