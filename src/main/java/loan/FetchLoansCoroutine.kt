package loan

import app.asset.loan.fetchAssetLoans
import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.LoanListViewModel
import com.calvodex.sdp.base.model.SDPInputListInfo
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one page of asset loans (GET /api/v3/asset_loans) for the selected filter into the list
 * view model's listResponse. A pageStart above 1 is a next-page load (the view model's own
 * startIndex, inside with(viewModel), is where the next page would start).
 */
class FetchLoansCoroutine(
    private val viewModel: LoanListViewModel,
    private val pageStart: Int
) {
    suspend operator fun invoke() = with(viewModel) {
        val endPoint = "/api/v3/asset_loans"
        val loadMore = pageStart > 1
        if (!networkHelper.hasNetworkTransport()) {
            ModelTaskHelper.setError(
                listResponse,
                ApiCallException(getApplication<android.app.Application>().getString(R.string.error_connection_unavailable_msg)),
                endPoint,
                drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }
        ModelTaskHelper.setLoading(listResponse, endPoint, loadMore)

        val filter = (selectedItem.value as SDPItemWithInternalName?)?.internalName ?: "on_loan"
        val listInfo = SDPInputListInfo(if (pageStart < 1) 1 else pageStart, ROW_COUNT)
        listInfo.listInfo["get_total_count"] = true
        listInfo.listInfo["sort_field"] = "id"
        listInfo.listInfo["sort_order"] = "desc"
        // "expired" asks for loans still out; the expired ones among them are kept on arrival.
        val status = if (filter == "closed") "Closed" else "On Loan"
        listInfo.listInfo["search_criteria"] = mapOf("field" to "status", "condition" to "is", "value" to status)
        val json = Gson().toJson(listInfo)

        listResponse.value = withContext(Dispatchers.IO) {
            repository.fetchAssetLoans(json, filter, loadMore)
        }
    }

    companion object {
        const val ROW_COUNT = 25
    }
}
