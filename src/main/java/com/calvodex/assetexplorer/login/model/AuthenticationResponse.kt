/*
 * Gson shape of the login reply, where "result" wraps "user_info" holding the auth token and role
 * code, beside a shared "response_status". Every level is nullable, so callers must check each
 * step.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class AuthenticationResponse(
        @Expose @SerializedName("result")
        val result: AuthResult?,
        @Expose @SerializedName("response_status")
        val responseStatus: BaseResponseKotlin?)
{
    data class AuthResult(
        @Expose @SerializedName("user_info")
        val userInfo: UserInfo?
    )
    {
        data class UserInfo(
                @SerializedName("auth_token")
                val authToken: String?,
                @SerializedName("role_code")
                val roleCode: Int?
        )
    }
}
