/*
 * Models a JSON reply whose "result" holds an optional "login_props" object: whether users may be
 * added dynamically, the authentication types, the domain settings and the password-encryption
 * settings. The domain settings reuse DomainResponse.DomainProperties, so both replies parse that
 * part into one shape.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin

data class LoginPropertiesResponse(
    @Expose @SerializedName("result") val result: PropertiesResult,
    @Expose @SerializedName("response_status") val responseStatus: BaseResponseKotlin?) {

    data class PropertiesResult(
        @Expose @SerializedName("login_props") val loginProperties: LoginProperties?) {

            data class LoginProperties(
                @Expose @SerializedName("dynamic_user_addition") val dynamicUserAddition: Boolean,
                @Expose @SerializedName("auth_types") val authType: AuthenticationType,
                @Expose @SerializedName("domain_props") val domainProperties: DomainResponse.DomainProperties,
                @Expose @SerializedName("password_encryption") val passwordEncryption: PasswordEncryption) {

                    /**
                     * isEnabled and publicKey are read as separate keys, and publicKey is
                     * nullable, so code reading it needs a null check even when isEnabled is true.
                     */
                    data class PasswordEncryption(
                        @Expose @SerializedName("is_enabled") val isEnabled: Boolean,
                        @Expose @SerializedName("public_key") val publicKey: String?)
                }
    }
}
