package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Pre-authentication (OAuth-like) client details the server hands out with its login properties
 * and with a pre-auth token response.
 */
@Keep
data class PreAuthDetails(
    @SerializedName("token_uri")
    val tokenUri: String? = null,
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("client_secret")
    val clientSecret: String? = null,
    @SerializedName("aes_secret")
    val aesSecret: String? = null,
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Long? = null
)
