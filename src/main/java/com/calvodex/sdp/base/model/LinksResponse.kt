/*
 * Holds a response's parsed "_links" block with its status list and list info, each possibly null.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinksResponse(
        @SerializedName("_links") var linksObject: LinksObject? = null,
        @SerializedName("response_status") var responseStatus: List<SDPResponseStatus>? = null,
        @SerializedName("list_info") val listInfo: ListInfo? = null
) {

    /**
     * Carries the link entries that the permission checks run on.
     */
    @Keep
    data class LinksObject(
            @SerializedName("links") var links : ArrayList<LinkObjectModel>?=null,
            @SerializedName("id") var id: String?=null
    )
}
