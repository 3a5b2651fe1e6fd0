/*
 * Gson model for a server status block: an id, a status string, its messages and a numeric
 * status_code, each null when absent from the JSON.
 */
package com.calvodex.assetexplorer.basesetup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.MessagesKotlin

class BaseResponseKotlin {
    @SerializedName("id")
    @Expose
    var id:String? = null

    @SerializedName("status")
    @Expose
    var status:String? = null

    @SerializedName("messages")
    @Expose
    var messages: List<MessagesKotlin>? = null

    @SerializedName("status_code")
    @Expose
     var statusCode: Int? = null
}
