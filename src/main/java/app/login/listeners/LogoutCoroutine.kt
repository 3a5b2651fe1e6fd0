/*
 * Ends the local session once a server-properties request through the refresh API service has
 * succeeded.
 */
package app.login.listeners

import app.assets.ui.ResourceState
import app.camera.ZoomLoginHolder
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

suspend fun logoutCoroutine(data: ZoomLoginHolder): NetWorkResponseResource {
    val provider = data.host as RetrofitApiProvider
    val res = provider.getRefreshApiService().getServerProperties()
    
    return when (res) {
        is ApiResult.Success -> {
            // The session is cleared only when the server call succeeds; on failure it stays as it
            // was. Neither result carries an endPoint, unlike the other login calls.
            data.portalDataSource.clearSession()
            NetWorkResponseResource(
                ResourceState.SUCCESS,
                responseData = res.data
            )
        }
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            error = res.error
        )
    }
}
