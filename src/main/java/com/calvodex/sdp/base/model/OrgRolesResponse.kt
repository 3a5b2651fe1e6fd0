/*
 * Holds org roles as SDPItem entries, paging info and a list of response statuses, each defaulting
 * to null.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrgRolesResponse(
    @SerializedName("org_roles") val orgRoles: List<SDPItem>? = null,
    @SerializedName("list_info") val listInfo: ListInfo? = null,
    @SerializedName("response_status") val responseStatus: List<SDPResponseStatus>? = null
)
