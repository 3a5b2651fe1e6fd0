/*
 * Gson model of an operation result, mapping the JSON keys message, created-date, status and
 * statuscode. Every field is nullable, so a missing key leaves null.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultKotlin(

    @Expose
    @SerializedName("message")
    val message: String?,

    @Expose
    @SerializedName("created-date")
    val createdDate: String?,

    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("statuscode")
    val statusCode: Int?,
)
