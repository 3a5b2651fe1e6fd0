/*
 * Gson model for a response whose single JSON key "operation" holds an OperationKotlin.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseKotlin(

    @Expose
    @SerializedName("operation")
    val operation: OperationKotlin,
)
