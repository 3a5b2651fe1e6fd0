/*
 * Sends the prepared payload to the authenticate call and maps the ApiResult to a SUCCESS or ERROR
 * resource tagged with the authenticate endpoint path.
 */
package app.login.listeners

import app.assets.ui.ResourceState
import app.camera.ZoomLoginHolder
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

/**
 * holder.host must be a RetrofitApiProvider. Any other type throws ClassCastException before the
 * request is made.
 */
suspend fun authenticateCoroutine(holder: ZoomLoginHolder, payload: String): NetWorkResponseResource {
    val provider = holder.host as RetrofitApiProvider
    val res = provider.getApiService().authenticate(payload)
    
    return when (res) {
        is ApiResult.Success -> NetWorkResponseResource(
            ResourceState.SUCCESS,
            responseData = res.data,
            endPoint = "/api/v3/app_resources/authenticate"
        )
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            error = res.error,
            endPoint = "/api/v3/app_resources/authenticate"
        )
    }
}
