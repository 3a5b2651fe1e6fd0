/*
 * Loads post-login properties and, only when they load, runs the personalization loader before it
 * reports success.
 */
package app.login.listeners

import app.assets.ui.ResourceState
import app.camera.ZoomLoginHolder
import app.network.ApiResult
import app.personalization.PersonalizationLaunchTask
import app.personalization.PersonalizationLoader
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postLoginPropsCoroutine(data: ZoomLoginHolder): NetWorkResponseResource {
    val provider = data.host as RetrofitApiProvider
    val res = provider.getRefreshApiService().getPostLoginProperties()

    // Any result that is not a success is cast to ApiResult.Failure, which relies on those two
    // being the only kinds of result, as the exhaustive when blocks elsewhere assume.
    if (res !is ApiResult.Success) {
        return NetWorkResponseResource(
            ResourceState.ERROR,
            error = (res as ApiResult.Failure).error,
            endPoint = "/api/v3/app_resources/post_login_props"
        )
    }

    val task = data.cachedValue as PersonalizationLaunchTask
    // Personalization loading runs on the IO dispatcher and is awaited, so SUCCESS is returned
    // only after load() finishes. An exception from load() reaches the caller instead of becoming
    // an ERROR resource.
    withContext(Dispatchers.IO) {
        PersonalizationLoader(false, task).load()
    }
    
    return NetWorkResponseResource(
        ResourceState.SUCCESS,
        responseData = res.data,
        endPoint = "/api/v3/app_resources/post_login_props"
    )
}
