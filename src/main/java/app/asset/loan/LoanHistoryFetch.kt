/*
 * Fetches one page of a loan's history, using a list-info JSON string built by LoanHistoryLoader.
 * A successful call yields SUCCESS when rows came back and EMPTY, with a message and illustration,
 * when they did not; a failed call yields ERROR. forceRefresh is passed into the SUCCESS and EMPTY
 * resources.
 */
package app.asset.loan

import android.app.Application
import app.assets.ui.ResourceState
import app.sytabex.data.SytaBexRepository
import app.network.ApiCallException
import app.network.ApiResult
import com.calvodex.sdp.R
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider

class LoanHistoryFetch(
    private val repository: SytaBexRepository,
    private val loanId: String,
    private val listInfoJson: String,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): NetWorkResponseResource {
        val requestUrl = "api/v3/asset_loans/{loan_id}/history"
        return when (val result = (repository.provider as RetrofitApiProvider).getApiService().getLoanAssetHistory(loanId, listInfoJson)) {
            is ApiResult.Success -> {
                val data = result.value
                // The == true check sends a null history down the EMPTY branch, the same as an
                // empty list.
                if (data.history?.isNotEmpty() == true) {
                    // hasMoreRows falls back to false when listInfo or its flag is null.
                    NetWorkResponseResource(ResourceState.SUCCESS, data = data, requestUrl = requestUrl, forceRefresh = forceRefresh, hasMoreRows = data.listInfo?.hasMoreRows ?: false)
                } else {
                    // The cast requires repository.context to be an Application.
                    val msg = (repository.context as Application).getString(R.string.request_asset_success_empty_msg)
                    NetWorkResponseResource(ResourceState.EMPTY, error = ApiCallException(msg), requestUrl = requestUrl, forceRefresh = forceRefresh, drawableId = R.drawable.history_average_list_empty)
                }
            }
            is ApiResult.Failure -> {
                // Unlike the other two branches, this one does not pass forceRefresh or a
                // drawable.
                NetWorkResponseResource(ResourceState.ERROR, error = result.error, requestUrl = requestUrl)
            }
        }
    }
}
