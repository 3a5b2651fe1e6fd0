/*
 * Gson wrapper whose only field is the operation object under "operation".
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseKotlin(
    @Expose
    @SerializedName("operation") val operation: OperationKotlin?
)
