/*
 * Models the JSON body of a server-properties response for Gson: a response status plus a result
 * object carrying logo, login, security, custom, compatibility and password-encryption settings.
 * Each field maps to the JSON key in its @SerializedName, and the nested data classes mirror the
 * nested JSON objects. @Keep stops shrinking from removing or renaming these classes, which
 * reflection-based parsing needs. The only logic is isWebTabSupported, which reads one flag from
 * the compatibility map.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ServerPropertiesResponse {

    /**
     * Both top-level properties start as null and stay null when the body lacks their key, so
     * callers must null-check them.
     */
    @SerializedName("response_status")
    val responseStatus: AuthenticateResponseStatus? = null

    @SerializedName("result")
    val serverProperties: ServerProperties? = null

    /**
     * Every member is nullable, so a section the server omits surfaces as null and each consumer
     * has to handle that case.
     */
    @Keep
    data class ServerProperties(
        @SerializedName("logo_url")
        val logoUrl: String?,
        @SerializedName("login_props")
        val loginProps: LoginProps?,
        @SerializedName("security_props")
        val securityProps: SecurityProps?,
        @SerializedName("custom_props")
        val customProps: HashMap<String, String>?,
        @SerializedName("compatibility_props")
        val compatibilityProps: HashMap<String, Boolean>?,
        @SerializedName("password_encryption")
        val passwordEncryption: PasswordEncryption?
    ) {
        /**
         * Reuses PasswordEncryption, so the same shape can appear both here and directly under
         * ServerProperties.
         */
        @Keep
        data class LoginProps(
            @SerializedName("auth_types")
            val authTypes: AuthTypes?,
            @SerializedName("domain_props")
            val domainProps: DomainProps?,
            @SerializedName("pre_auth_details")
            val preAuthDetails: PreAuthDetails?,
            @SerializedName("dynamic_user_addition")
            val dynamicUserAddition: Boolean = false,
            @SerializedName("password_encryption")
            val passwordEncryption: PasswordEncryption?,
            @SerializedName("v3_header_supported")
            val v3HeaderSupported: Boolean = false,
            @SerializedName("product_info")
            val productInfo: ProductInfo? = null
        ) {
            /**
             * One AuthProperties per authentication kind; unlike the enclosing classes, these four
             * are declared non-null.
             */
            @Keep
            data class AuthTypes(
                @SerializedName("ad_auth")
                val adAuth: AuthProperties,
                @SerializedName("ldap_auth")
                val ldapAuth: AuthProperties,
                @SerializedName("local_auth")
                val localAuth: AuthProperties,
                @SerializedName("saml_auth")
                val samlAuth: AuthProperties
            ) {
                @Keep
                data class AuthProperties(
                    @SerializedName("is_enabled")
                    val isEnabled: Boolean,
                    @SerializedName("req_url")
                    val reqUrl: String? = null,
                    @SerializedName("collapse_loginform")
                    val collapseLoginform: Boolean = false,
                    @SerializedName("only_saml")
                    val onlySaml:Boolean = false
                )
            }

            /**
             * A null domainsList means the key was absent, which differs from an empty list sent
             * by the server.
             */
            @Keep
            data class DomainProps(
                @SerializedName("domain_filtering")
                val domainFiltering: Boolean = false,
                @SerializedName("domain_listing")
                val domainListing: Boolean = false,
                @SerializedName("domains_list")
                val domainsList: ArrayList<String>? = null
            )

            @Keep
            data class ProductInfo(
                @SerializedName("release_number")
                val releaseNumber: String?,
                @SerializedName("product_name")
                val productName: String?
            )
        }

        /**
         * The public key and transformation arrive as plain strings; both are nullable and nothing
         * here checks them against isEnabled.
         */
        @Keep
        data class PasswordEncryption(
            @SerializedName("is_enabled")
            val isEnabled: Boolean = false,
            @SerializedName("public_key")
            val publicKey: String?,
            @SerializedName("algorithm_info")
            val algorithmInfo: AlgorithmInfo?
        ) {
            @Keep
            data class AlgorithmInfo(
                @SerializedName("transformation")
                val transformation: String?
            )
        }

        /**
         * Each flag is a nullable Boolean whose declared default is true, so paste, screen capture
         * and attachments are allowed by default, but an explicit JSON null still has to be
         * handled by the caller.
         */
        @Keep
        data class SecurityProps(
            @SerializedName("allow_paste_option")
            val isAllowPasteOption: Boolean? = true,
            @SerializedName("allow_screen_captures")
            val isAllowScreenCaptureOption: Boolean? = true,
            @SerializedName("allow_attachment_operations")
            val isAllowAttachmentOperation: Boolean? = true
        )

        /**
         * Elvis binds tighter than &&, so this is containsKey && (get ?: false):
         * {"web_tab_supported": true} gives true, a missing key, a null value or a null map gives
         * false.
         */
        fun isWebTabSupported(): Boolean {
            with(this.compatibilityProps){
                return (this?.containsKey("web_tab_supported")?:false) && this?.get("web_tab_supported") ?: false
            }
        }
    }

}
