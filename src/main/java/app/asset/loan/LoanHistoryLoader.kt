/*
 * Loads the first page of the current loan's history into the view model's resultLiveData. It
 * posts an offline error and stops when there is no network; otherwise it sets the loading state,
 * serializes the paging request and publishes what LoanHistoryFetch returns.
 */
package app.asset.loan

import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.calvodex.sdp.base.model.SDPInputListInfo
import com.google.gson.Gson as GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoanHistoryLoader(
    private val viewModel: SytaBexViewModel,
    private val forceRefresh: Int // Any non-zero value forces a refresh
) {
    suspend operator fun invoke() = with(viewModel) {
        if (!connectivity.hasNetworkTransport()) {
            ModelTaskHelper.setError(
                resultLiveData,
                ApiCallException(context.getString(R.string.error_connection_unavailable_msg)),
                "api/v3/asset_loans/{loan_id}/history",
                drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }

        ModelTaskHelper.setLoading(resultLiveData, "api/v3/asset_loans/{loan_id}/history")

        // Requests up to 50 history rows
        val listInfo = SDPInputListInfo(1, 50)
        val json = GsonParser().toJson(listInfo)

        resultLiveData.value = withContext(Dispatchers.IO) {
            // The Int flag becomes a Boolean here: 0 gives false, and 1 or -1 gives true. loanId
            // is read from the view model.
            LoanHistoryFetch(repository, loanId, json, forceRefresh != 0).invoke()
        }
    }
}
