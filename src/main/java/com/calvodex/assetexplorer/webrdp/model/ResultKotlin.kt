/*
 * Gson model of an operation result: message, created date, status text and numeric status code.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultKotlin(
    @Expose
    @SerializedName("message") val message: String?,
    @Expose
    @SerializedName("created-date") val createdDate: String?,
    @Expose
    @SerializedName("status") val status: String?,
    @Expose
    @SerializedName("statuscode") val statuscode: Int? = null
)
