/*
 * Gson-mapped groups response: status, list info and a nullable group list read from the singular
 * "group" key.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupsResponse(
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null,
    @SerializedName("list_info")
    val listInfo: ListInfo?=null,
    @SerializedName("group")
    val groups: ArrayList<SDPItemWithInternalName>?
)
