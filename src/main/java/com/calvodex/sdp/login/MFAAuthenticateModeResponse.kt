/*
 * Describes the JSON reply for multi-factor sign-in, read by Gson. The result holds factor data,
 * optional user info, a pre-authentication result, a status message, a transaction id and
 * backup-code settings. The factor data can carry setup values for one-time codes.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MFAAuthenticateModeResponse (

    @SerializedName("response_status")
    val responseStatus: AuthenticateResponseStatus? = null,
    @SerializedName("result")
    val result: MFAResult,
) {
    /**
     * Both otpBackup here and initData in MFAFactorData read a key named init_data, but at
     * different levels: this one sits directly under result.
     */
    @Keep
    data class MFAResult(
        @SerializedName("authn_factor_data")
        val mfaFactorData: MFAFactorData?,
        @SerializedName("user_info")
        val userInfo: LoginAuthenticateResponse.Result.UserInfo? = null,
        @SerializedName("preauthn_result")
        val preAuthResult: String? = null,
        @SerializedName("status_msg")
        val statusMsg: String? = null,
        @SerializedName("txn_id")
        val txnId: String? = null,
        @SerializedName("init_data")
        val otpBackup: OTPBackup? = null,
    )

    @Keep
    data class MFAFactorData(
        @SerializedName("current_status")
        val currentStatus: String? = null,
        @SerializedName("factor")
        val factor: String? = null,
        @SerializedName("input_email_id")
        val inputEmailId: String? = null,
        @SerializedName("init_data")
        val initData: InitData? = null
    ) {
        /**
         * Reads otpLength from either otp_length or totp_length; the Kotlin default is 6.
         */
        @Keep
        data class InitData(
            @SerializedName("resend_interval")
            val resendInterval: Long? = null,
            @SerializedName("allow_resend")
            val allowResend: Boolean? = false,
            @SerializedName(value = "otp_length", alternate = ["totp_length"])
            val otpLength: Int = 6
        )
    }

    /**
     * Read from result's own init_data object, not from authn_factor_data.
     */
    @Keep
    data class OTPBackup(
        @SerializedName("is_backup_code_allowed")
        val isBackupCodeAllowed: Boolean? = false
    )

}
