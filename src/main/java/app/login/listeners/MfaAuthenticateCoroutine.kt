/*
 * Submits a multi-factor authentication code and its device options through the API service, and
 * wraps the result as SUCCESS or ERROR tagged with the MFA authenticate path.
 */
package app.login.listeners

import app.assets.ui.ResourceState
import app.camera.ZoomLoginHolder
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

suspend fun mfaAuthenticateCoroutine(
    data: ZoomLoginHolder,
    authType: String?,
    mfaType: String?,
    code: String?,
    currUser: String?,
    trustDevice: Boolean?,
    rememberDevice: Boolean?
): NetWorkResponseResource {
    val provider = data.host as RetrofitApiProvider
    // All arguments are nullable and are passed through unchanged. Nothing is checked here, so the
    // API service decides how null values are sent.
    val res = provider.getApiService().authenticateMfa(authType, mfaType, code, currUser, trustDevice, rememberDevice)

    return when (res) {
        is ApiResult.Success -> NetWorkResponseResource(
            ResourceState.SUCCESS,
            responseData = res.data,
            endPoint = "/ids-authn/v1/mfa/authenticate"
        )
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            error = res.error,
            endPoint = "/ids-authn/v1/mfa/authenticate"
        )
    }
}
