/*
 * Maps a JSON reply with a "result" object and an optional "response_status" onto Kotlin types
 * through Gson's @SerializedName keys; the nested domain flags and list are also reused inside the
 * login properties.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class DomainResponse(
    @Expose @SerializedName("result") val result: DomainProperties,
    @Expose @SerializedName("response_status") val responseStatus: BaseResponseKotlin?) {
    
    data class DomainProperties(
        @Expose @SerializedName("domain_filtering") val domainFiltering: Boolean,
        @Expose @SerializedName("domain_listing") val domainListing: Boolean,
        @Expose @SerializedName("domains_list") val domainsList: ArrayList<String>?
    )
}
