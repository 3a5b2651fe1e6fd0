/*
 * Describes the JSON login reply read by Gson: a status and an optional result with user info, a
 * status message and a transaction id.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginAuthenticateResponse(
    @SerializedName("response_status")
    val responseStatus: AuthenticateResponseStatus,
    @SerializedName("result")
    val result: Result?
) {
    @Keep
    data class Result(
        @SerializedName("user_info")
        val userInfo: UserInfo?,
        @SerializedName("status_msg")
        val statusMsg: String? = null,
        @SerializedName("txn_id")
        val transactionId: String? = null,
    ) {
        /**
         * Sits under result's user_info key; the MFA mode reply reuses this type for its own
         * user_info.
         */
        @Keep
        data class UserInfo(
            @SerializedName("auth_token")
            val authToken: String,
            @SerializedName("role_code")
            val roleCode: Int,
        )
    }
}
