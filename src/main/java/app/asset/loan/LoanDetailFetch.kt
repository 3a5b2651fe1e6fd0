/*
 * Sends the loan-detail request through the repository's API service and wraps the outcome in a
 * NetWorkResponseResource, SUCCESS with the data or ERROR with the failure. The resource is tagged
 * with the same path template that LoanDetailLoader uses for its loading and offline states.
 */
package app.asset.loan

import app.assets.ui.ResourceState
import app.sytabex.data.SytaBexRepository
import app.network.ApiResult
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

class LoanDetailFetch(
    private val repository: SytaBexRepository,
    private val loanId: String
) {
    suspend operator fun invoke(): NetWorkResponseResource {
        val requestUrl = "api/v3/asset_loans/{loan_id}"
        // The cast requires repository.provider to be a RetrofitApiProvider; any other provider
        // throws ClassCastException here instead of producing an ERROR resource.
        return when (val result = (repository.provider as RetrofitApiProvider).getApiService().getLoanedAsset(loanId)) {
            is ApiResult.Success -> {
                NetWorkResponseResource(ResourceState.SUCCESS, data = result.value, requestUrl = requestUrl)
            }
            is ApiResult.Failure -> {
                NetWorkResponseResource(ResourceState.ERROR, error = result.error, requestUrl = requestUrl)
            }
        }
    }
}
