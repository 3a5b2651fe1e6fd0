/*
 * Posts a prebuilt loan-return JSON payload and wraps the result as a SUCCESS or ERROR resource.
 * The path tag matches the one LoanReturnSubmitter uses for its loading and offline states.
 */
package app.asset.loan

import app.assets.ui.ResourceState
import app.sytabex.data.SytaBexRepository
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

class LoanedAssetsReturn(
    private val repository: SytaBexRepository,
    private val payload: String
) {
    suspend operator fun invoke(): NetWorkResponseResource {
        val requestUrl = "api/v3/loaned_assets/return"
        // The payload is passed through unchanged. The cast requires a RetrofitApiProvider and
        // throws ClassCastException otherwise.
        return when (val result = (repository.provider as RetrofitApiProvider).getApiService().returnLoanedAsset(payload)) {
            is ApiResult.Success -> {
                NetWorkResponseResource(ResourceState.SUCCESS, data = result.value, requestUrl = requestUrl)
            }
            is ApiResult.Failure -> {
                NetWorkResponseResource(ResourceState.ERROR, error = result.error, requestUrl = requestUrl)
            }
        }
    }
}
