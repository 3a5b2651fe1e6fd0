package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What the server sends back to the app after a pre-auth sign-on in the browser: the client
 * details to keep and the status of the request.
 */
@Keep
data class PreAuthTokenResponse(
    @SerializedName("result") val result: PreAuthDetails?,
    @SerializedName("response_status") val responseStatus: AuthenticateResponseStatus?
)
