/*
 * Models the domains response: a response status and an optional result whose domains_list holds
 * the domain names as strings.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class DomainsResponse(
    @SerializedName("response_status") val responseStatus: SDPResponseStatus,
    @SerializedName("result") val result: Result?

) {
    @Keep
    data class Result(
        @SerializedName("domains_list") val domainsList: ArrayList<String>? = null
    )
}
