/*
 * Wraps a logout reply: a "result" object carrying the logout status string, plus the reply's
 * response status.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoutResponse(
    @SerializedName("result") var result: LogoutStatus,
    @SerializedName("response_status") var responseStatus: SDPResponseResult){

    @Keep
    data class LogoutStatus(
        @SerializedName("logout_status")var logoutStatus: String
    )
}
