/*
 * Loads the current loan's details into the view model's resultLiveData. If there is no network it
 * posts an offline error and stops; otherwise it marks the result as loading and then replaces it
 * with the resource that LoanDetailFetch returns.
 */
package app.asset.loan

import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoanDetailLoader(
    private val viewModel: SytaBexViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        if (!connectivity.hasNetworkTransport()) {
            // The offline error carries the no-internet drawable, and return@with skips both the
            // loading state and the request.
            ModelTaskHelper.setError(
                resultLiveData,
                ApiCallException(context.getString(R.string.error_connection_unavailable_msg)),
                "api/v3/asset_loans/{loan_id}",
                drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }

        ModelTaskHelper.setLoading(resultLiveData, "api/v3/asset_loans/{loan_id}")

        // Only the fetch runs on Dispatchers.IO; the assignment runs after withContext returns,
        // back in the calling coroutine's context.
        resultLiveData.value = withContext(Dispatchers.IO) {
            LoanDetailFetch(repository, loanId).invoke()
        }
    }
}
