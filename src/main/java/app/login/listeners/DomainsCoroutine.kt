/*
 * Requests the login domains for the stored user, builds the request body from encrypted
 * preferences, and returns the answer as a SUCCESS or ERROR resource tagged with the domains path.
 */
package app.login.listeners

import app.assets.ui.ResourceState
import app.camera.ZoomLoginHolder
import app.core.EncryptedAppPreferences
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider
import org.json.JSONObject

suspend fun domainsCoroutine(data: ZoomLoginHolder): NetWorkResponseResource {
    val provider = data.host as RetrofitApiProvider
    // Both casts throw ClassCastException if the holder was set up with other types, and this
    // happens before any request is sent.
    val shared = data.sharedData as EncryptedAppPreferences
    
    // Builds a JSON string of the form {"username": ..., "auth_type": ...} from the saved login
    // name and the selected auth type.
    val body = JSONObject().apply {
        put("username", shared.getLoginName())
        put("auth_type", shared.getSelectedAuthType())
    }.toString()

    val res = provider.getApiService().getDomains(body)

    return when (res) {
        is ApiResult.Success -> NetWorkResponseResource(
            ResourceState.SUCCESS,
            responseData = res.data,
            endPoint = "/api/v3/app_resources/domains"
        )
        is ApiResult.Failure -> NetWorkResponseResource(
            ResourceState.ERROR,
            error = res.error,
            endPoint = "/api/v3/app_resources/domains"
        )
    }
}
