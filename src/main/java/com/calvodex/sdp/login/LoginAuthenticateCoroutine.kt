/*
 * Sends the login request and, on success, stores the auth token and role code before continuing
 * with startLoginFlow(false). A missing serverProperties reports an error on resourceData, while
 * every later failure goes to errorData. The password is RSA-encrypted when a key is stored and
 * sent as given otherwise. The JSON body is posted through repository.authenticate on the IO
 * dispatcher.
 */
package com.calvodex.sdp.login

import android.app.Application
import android.util.Base64
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiCallException
import network.setError
import network.setLoading
import org.json.JSONObject
import app.assets.ui.ResourceState
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Login authentication coroutine:
 * 1) Resolve server context and encrypt password
 * 2) Build auth request and invoke API
 * 3) Persist token/role before navigation
 */
suspend fun LoginViewModel2.authenticateLogin(password: String?, captchaText: String?) {
    // 1) Server dependency guard
    val serverProperties = this.serverProperties
    if (serverProperties == null) {
        resourceData.setError(ApiCallException(errorMessage))
        return
    }

    // 1.1) Connectivity guard
    if (!checkConnection(errorData)) return

    // 1.2) Domain parsing when domain listing is disabled
    if (!isDomainListingEnabled) {
        // A login name such as "corp\jdoe" gives pendingText "corp" and saves "jdoe". A name with
        // no backslash clears pendingText, so no domain is sent. Parts after the second one are
        // ignored.
        val loginDetails = settings.getLoginName().split("\\")
        if (loginDetails.size > 1) {
            saveUserValue(loginDetails[1])
            pendingText = loginDetails[0]
        } else {
            pendingText = ""
        }
    }

    // 1.3) Domain normalization for payload decision
    val isDomain = if (
        pendingText != getApplication<Application>().getString(R.string.none_subdomain_string) &&
        pendingText != getApplication<Application>().getString(R.string.none) &&
        !pendingText.isBlank() &&
        pendingText != "" &&
        !pendingText.equals("Not in Domain", ignoreCase = true) &&
        !pendingText.equals("Not in the domain", ignoreCase = true)
    ) {
        // Only a real domain is kept. Blank text and every placeholder value become null, so the
        // request has no "domain" key.
        pendingText
    } else {
        null
    }

    errorData.setLoading("/api/v3/app_resources/authenticate")

    // 2) Password encryption path
    val encryptedKey = settings.getPwdEncryptionKey()
    val finalPassword = if (!encryptedKey.isNullOrBlank()) {
        try {
            var publicKey: String = encryptedKey
            // The stored key is Base64 X.509 key data. It is parsed as an RSA public key, and only
            // its re-encoded Base64 form is passed on. The two key errors caught below become
            // null.
            val decoded = Base64.decode(publicKey.toByteArray(), Base64.DEFAULT)
            val spec = X509EncodedKeySpec(decoded)
            val keyFactory = KeyFactory.getInstance("RSA")
            val rsaPublicKey = keyFactory.generatePublic(spec)
            publicKey = Base64.encode(rsaPublicKey.encoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            encryptWithPublicKey(password, publicKey)
        } catch (e: NoSuchAlgorithmException) {
            null
        } catch (e: InvalidKeySpecException) {
            null
        }
    } else {
        // Without a stored key the password is sent as given, so a null password here also ends in
        // the error below.
        password
    }

    // A null password is reported as a generic failure on resourceData, before any request is
    // made.
    if (finalPassword == null) {
        resourceData.setError(ApiCallException(getApplication<Application>().getString(R.string.err_operation_failed)))
        return
    }

    // 3) Auth request construction
    val params = JSONObject()
    // The full login name is sent, including any "domain\" prefix.
    params.put("username", settings.getLoginName())
    params.put("password", finalPassword)
    if (!captchaText.isNullOrEmpty() && !captchaText.isBlank()) {
        params.put("captcha_text", captchaText)
    }
    // The literal text "null" is also treated as no domain.
    if (!isDomain.isNullOrEmpty() && isDomain != "null") {
        params.put("domain", isDomain)
    }
    params.put("auth_type", storedUsername)

    val requestBody = params.toString()

    // 4) Network execution
    val loginResourceResponse = withContext(Dispatchers.IO) {
        repository.authenticate(requestBody)
    } as NetWorkResponseResource

    // 5) Error-first handling
    if (loginResourceResponse.state != ResourceState.SUCCESS) {
        // Failed responses are forwarded unchanged, so observers see the original exception and
        // apiName.
        errorData.setValue(loginResourceResponse)
        return
    }

    if (loginResourceResponse.data !is LoginAuthenticateResponse) {
        errorData.setValue(loginResourceResponse)
        return
    }

    // 6) Status/result validation
    if (loginResourceResponse.data.responseStatus.statusCode == "4000") {
        errorData.setValue(loginResourceResponse)
        return
    }

    val result = loginResourceResponse.data.result
    if (result == null) {
        errorData.setValue(loginResourceResponse)
        return
    }

    // 7) User info validation and session persistence
    if (result.userInfo == null) {
        errorData.setValue(loginResourceResponse)
        return
    }

    // The token and role are stored before startLoginFlow runs, so the flow can read them.
    settings.setAuthToken(result.userInfo.authToken)
    settings.setRoleCode(result.userInfo.roleCode.toString())

    // 8) Continue startup workflow
    startLoginFlow(false)
}
