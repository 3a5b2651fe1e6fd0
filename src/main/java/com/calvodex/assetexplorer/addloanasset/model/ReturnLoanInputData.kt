/*
 * Gson-mapped request body for returning loaned assets, listing each asset's id with the name of
 * the state it is set to, plus comments and who returned them.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

data class ReturnLoanInputData(
    @SerializedName("asset")
    val asset: List<Asset>,
    @SerializedName("comments")
    val comments: String,
    @SerializedName("returned_by")
    val returnedBy: ReturnedBy,
    @SerializedName("returned_on")
    val returnedOn: ReturnedOn
) {
    data class Asset(
        @SerializedName("id")
        val id: Int,
        @SerializedName("state")
        val state: State
    ) {
        data class State(
            @SerializedName("name")
            val name: String
        )
    }

    data class ReturnedBy(
        @SerializedName("id")
        val id: Int
    )

    /**
     * Holds the return time as a raw string, unparsed.
     */
    data class ReturnedOn(
        @SerializedName("value")
        val value: String
    )
}
