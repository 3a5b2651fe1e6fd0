/*
 * Gson model of a logout reply: a nullable result holding the logout status string, and the
 * response status.
 */
package com.calvodex.assetexplorer.basesetup

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("result")
    val logoutResult: LogoutResult?,
    @SerializedName("response_status")
    val responseStatus: BaseResponseKotlin
) {
    data class LogoutResult(
        @SerializedName("logout_status")
        val logoutStatus: String?
    )
}
