/*
 * Sends the logout call through the given provider and turns the outcome into a resource, which
 * generalLogout runs on the IO dispatcher and posts to the view model's live data.
 */
package app.remote

import app.assets.ui.ResourceState
import app.network.ApiResult
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

/**
 * Calls `api/v3/app_resources/logout` and wraps the result in a [NetWorkResponseResource].
 */
suspend fun logoutRequest(
    provider: RetrofitApiProvider,
): NetWorkResponseResource {
    val endpoint = "api/v3/app_resources/logout"

    val response = provider.apiService.logout()

    // Only the error case passes the extra false flag and the ic_resolved drawable, the same pair
    // the upload failure path uses.
    return when (response) {
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            null,
            response.error,
            endpoint,
            false,
            R.drawable.ic_resolved,
        )

        is ApiResult.Success -> NetWorkResponseResource(
            ResourceState.SUCCESS,
            response.value,
            null,
            endpoint,
        )
    }
}
