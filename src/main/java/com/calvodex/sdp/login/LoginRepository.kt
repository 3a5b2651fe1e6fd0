package com.calvodex.sdp.login

import app.camera.ZoomLoginHolder
import app.login.listeners.authenticateCoroutine
import app.login.listeners.domainsCoroutine
import app.login.listeners.logoutCoroutine
import app.login.listeners.mfaAuthenticateCoroutine
import app.login.listeners.postLoginPropsCoroutine
import app.remote.logoutRequest
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The login repository's calls. The repository form of [ZoomLoginHolder] (built from the API
 * provider, the preferences, the portal data source and the personalization task) stands for it;
 * each call answers with a [NetWorkResponseResource].
 */

suspend fun ZoomLoginHolder.getServerProperties(): NetWorkResponseResource = logoutCoroutine(this)

suspend fun ZoomLoginHolder.getDomains(): NetWorkResponseResource = domainsCoroutine(this)

suspend fun ZoomLoginHolder.authenticate(payload: String): NetWorkResponseResource = authenticateCoroutine(this, payload)

suspend fun ZoomLoginHolder.getPostLoginProperties(): NetWorkResponseResource = postLoginPropsCoroutine(this)

suspend fun ZoomLoginHolder.logout(): NetWorkResponseResource = logoutRequest(host as RetrofitApiProvider)

/** One step of the second-factor exchange for [transactionId]: verify a code, or resend / start it. */
suspend fun ZoomLoginHolder.submitRequest(
    transactionId: String?,
    otpCode: String? = null,
    googleCode: String? = null,
    backupCode: String? = null,
    isResend: Boolean? = null,
    isInitiate: Boolean? = null,
): NetWorkResponseResource = withContext(Dispatchers.IO) {
    mfaAuthenticateCoroutine(this@submitRequest, transactionId, otpCode, googleCode, backupCode, isResend, isInitiate)
}
