/*
 * Gson model of an operation, holding its result status, its details block under the capitalised
 * "Details" key, and its name.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OperationKotlin(
    @Expose    @SerializedName("result")
    val result: ResultKotlin?,
    @Expose    @SerializedName("Details")
    val details: DetailsKotlin?,
    @Expose @SerializedName("name")
    val name: String?
)
