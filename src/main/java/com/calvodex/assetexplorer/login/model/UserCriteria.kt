/*
 * Holds login credentials that Gson serializes. Callers must pass username and authType, while
 * password, domain and captchaText default to null, and Gson's default settings leave null fields
 * out of the JSON.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserCriteria(
    @Expose
    @SerializedName("username")
    val username:String?,
    @Expose
    @SerializedName("password")
    val password:String? = null,
    @Expose
    @SerializedName("auth_type")
    val authType:String?,
    @Expose
    @SerializedName("domain")
    val domain:String? = null,
    @Expose
    @SerializedName("captcha_text")
    val captchaText:String? = null
)
