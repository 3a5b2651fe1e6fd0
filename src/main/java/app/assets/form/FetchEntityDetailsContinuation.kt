/*
 * Fetches the metainfo for one entity or for a whole entity collection and emits exactly one
 * NetWorkResponseResource, tagged entity_details_url, into the given collector, so it must be
 * called from inside a flow builder.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchEntityDetailsContinuation(
    entityId: String?,
    apiPluralName: String,
    repository: EntityRepository,
    flow: FlowCollector<NetWorkResponseResource>
) {
    // A null or blank id falls back to the collection path. For example, id "42" with "assets"
    // gives "assets/42", while null gives "assets".
    val targetPath = if (!entityId.isNullOrBlank()) "$apiPluralName/$entityId" else apiPluralName

    when (val result = repository.retrofitHelper.apiService.getMetaInfo(targetPath, "metainfo", null)) {
        is ApiResult.Success -> {
            val dataObj = result.data
            val metaInfo = dataObj.metainfo

            // A successful response whose metainfo is null or empty is emitted as EMPTY rather
            // than SUCCESS, so observers need not inspect the payload themselves.
            if (metaInfo.isNullOrEmpty()) {
                flow.emit(
                    NetWorkResponseResource(
                        ResourceState.EMPTY,
                        endPoint = "entity_details_url",
                        errorMessage = 2131231052
                    )
                )
            } else {
                flow.emit(
                    NetWorkResponseResource(
                        ResourceState.SUCCESS,
                        responseData = dataObj,
                        endPoint = "entity_details_url"
                    )
                )
            }
        }
        is ApiResult.Failure -> {
            flow.emit(
                NetWorkResponseResource(
                    ResourceState.ERROR,
                    error = result.error,
                    endPoint = "entity_details_url",
                    errorMessage = 2131231157
                )
            )
        }
    }
}
