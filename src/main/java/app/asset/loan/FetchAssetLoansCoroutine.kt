/*
 * Fetches asset loans for a request id and wraps the result in a NetWorkResponseResource that the
 * list screen reads by state. A failure becomes ERROR carrying the API's error. A success that has
 * rows, or an empty page during load-more, becomes SUCCESS. An empty first page becomes EMPTY,
 * with a message and an image.
 */
package app.asset.loan

import android.app.Application

import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.model.SytaBexModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

import app.sytabex.data.SytaBexRepository
import app.support.EmailValidator
import app.network.ApiCallException
import app.network.ApiService
import app.network.ApiResult
import app.assets.ui.ResourceState

suspend fun SytaBexRepository.fetchAssetLoans(
    requestId: String,
    filter: String,
    loadMore: Boolean,
): NetWorkResponseResource {
    // apiProvider must be a RetrofitApiProvider, or this cast throws ClassCastException.
    val retrofitProvider = apiProvider as RetrofitApiProvider
    val apiService: ApiService = retrofitProvider.getApiService()
    val response = apiService.getAssetLoans(requestId)
    val endPoint = "/api/v3/asset_loans"
    return when (response) {
        is ApiResult.Success -> {
            val size: Int
            // With the "expired" filter only matching loans are counted, for example 5 loans with
            // 2 expired give size 2. The count only decides emptiness; a success still returns the
            // whole unfiltered model.
            if (filter == "expired") {
                val list = (response.data as SytaBexModel).assetLoans?.filter {
                    EmailValidator.isEqual(
                        it.status,
                        "expired"
                    )
                }
                size = list?.size ?: 0
            } else {
                size = (response.data as SytaBexModel).assetLoans?.size ?: 0
            }
            if (size != 0) {
                NetWorkResponseResource(ResourceState.SUCCESS, response.data as SytaBexModel, null, endPoint, loadMore, hasMoreRow = (response.data as SytaBexModel).listInfo.hasMoreRows)
            } else {
                // An empty load-more page stays SUCCESS with isLoadMore true, so rows already
                // shown are not replaced by the empty state.
                if (loadMore) {
                    NetWorkResponseResource(ResourceState.SUCCESS, response.data as SytaBexModel, null, endPoint, true)
                }
                else {
                    NetWorkResponseResource(ResourceState.EMPTY, null, ApiCallException((context as Application).getString(R.string.no_assets_filter_message)), endPoint, false, R.drawable.ic_id_no_result_found)
                }
            }
        }

        is ApiResult.Failure -> {
            NetWorkResponseResource(ResourceState.ERROR, null, response.error, endPoint, loadMore)
        }
    }
}
