/*
 * Maps a JSON object listing which login methods are available: local, SAML, LDAP and AD, each
 * with its own "is_enabled" flag. Only the SAML entry also carries an optional request URL.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthenticationType(@Expose @SerializedName("local_auth")val localAuth: LocalAuth, @Expose @SerializedName("saml_auth")val samlAuth: SamlAuth, @Expose @SerializedName("ldap_auth")val ldapAuth: LdapAuth, @Expose @SerializedName("ad_auth")val adAuth: AdAuth) {
    data class LocalAuth (@Expose @SerializedName("is_enabled")val isEnabled: Boolean)
    data class SamlAuth (@Expose @SerializedName("is_enabled")val isEnabled: Boolean, @Expose @SerializedName("req_url")val requestedUrl: String?)
    data class LdapAuth (@Expose @SerializedName("is_enabled")val isEnabled: Boolean)
    data class AdAuth (@Expose @SerializedName("is_enabled")val isEnabled: Boolean)
}
