/*
 * Fetches the state of one asset and maps the API result to a NetWorkResponseResource. The result
 * is SUCCESS with the whole response when ProductUtils.isEmpty reports the state as not empty, and
 * EMPTY with the empty_price_lock image otherwise. A failed call gives ERROR carrying its
 * exception with the internal-error image.
 */
package app.asset

import com.calvodex.sdp.R
import app.assets.ui.ResourceState
import app.network.ApiResult
import app.sdp.common.ProductUtils
import com.calvodex.sdp.assets.AssetStateResponse
import com.calvodex.sdp.rest.NetWorkResponseResource

internal class AssetStateFetcher(private val repository: AssetRepository, private val assetId: String) {

    suspend operator fun invoke(): NetWorkResponseResource {

        val apiResult = repository.retrofitHelper.apiService.getAssetState(assetId)
        return when (apiResult) {
            is ApiResult.Success -> {
                val responseModel: AssetStateResponse =
                    apiResult.data
                if (!ProductUtils.isEmpty(responseModel.state)) {
                    // The full response, not just its state field, is passed on as data.
                    NetWorkResponseResource(
                        state = ResourceState.SUCCESS, data = apiResult.data
                    )
                } else {
                    NetWorkResponseResource(
                        state = ResourceState.EMPTY,
                        emptyViewImage = R.drawable.empty_price_lock
                    )
                }
            }
            is ApiResult.Failure -> NetWorkResponseResource(
                state = ResourceState.ERROR,
                error = apiResult.exception,
                emptyViewImage = R.drawable.empty_internal_error
            )
        }
    }
}
