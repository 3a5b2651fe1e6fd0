/*
 * Requests metadata from endpoint, or from "endpoint/postfix" when a non-blank postfix is given.
 * It then emits into the calling flow either one SUCCESS resource carrying the raw response data
 * or one ERROR resource carrying the exception.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetWorkResponseResource>.simpleResourceCoroutine(
    postfix: String?,
    endpoint: String,
    el: EntityRepository,
) {
    // Example: endpoint "fields" with postfix "status" requests "fields/status"; a null or
    // whitespace-only postfix requests just "fields".
    val pfReq = if (postfix == null || postfix.isBlank()) endpoint
    else "$endpoint/$postfix"
    when (val apiResult = el.retrofitHelper.getApiService().getMetaData(pfReq, null)) {
        is ApiResult.Success -> {
            emit(
                NetWorkResponseResource(
                    state = ResourceState.SUCCESS,
                    data = apiResult.data
                )
            )
        }

        is ApiResult.Failure -> {
            emit(
                NetWorkResponseResource(
                    state = ResourceState.ERROR,
                    apiException = apiResult.exception,
                    imageRes = 2131231157
                )
            )
        }
    }
}
