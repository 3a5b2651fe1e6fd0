/*
 * Builds the JSON body for returning loaned assets from the view model's scanned assets, end time,
 * returner and comments. It then posts the body through LoanedAssetsReturn on the IO dispatcher.
 * As in the other submitters, a missing network posts an offline error and skips the request, and
 * otherwise the result goes through a loading state first.
 */
package app.asset.loan

import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.google.gson.Gson as GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoanReturnSubmitter(
    private val viewModel: SytaBexViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        if (!connectivity.hasNetworkTransport()) {
            ModelTaskHelper.setError(
                resultLiveData,
                ApiCallException(context.getString(R.string.error_connection_unavailable_msg)),
                "api/v3/loaned_assets/return",
                drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }

        ModelTaskHelper.setLoading(resultLiveData, "api/v3/loaned_assets/return")

        // These locals shadow the view model's properties, so the builder below reads values
        // captured once at this point.
        val scannedAssets = scannedAssets
        // Unlike SytaBexSubmitter, the date is sent as a string, e.g. "1700000000000" rather
        // than a number.
        val returnedOn = loanEndTime.toString()
        // With no loanReturningTo, an empty id is sent rather than the key being left out.
        val assetId = loanReturningTo?.id ?: ""
        val comments = comments

        val fields = buildMap<String, Any?> {
            val assetArray = mutableListOf<Map<String, Any?>>()
            // Each scanned asset becomes {"id": id, "state": {"name": ...}}, in scan order.
            scannedAssets.forEach { assetModel ->
                assetArray += buildMap<String, Any?> {
                    put("id", assetModel.id)
                    put("state", buildMap<String, Any?> {
                        // Only an explicit true selects "In Repair"; both false and null give "In
                        // Store".
                        put("name", if (assetModel.isRepairStateChecked == true) "In Repair" else "In Store")
                    })
                }
            }
            put("asset", assetArray)
            // returned_by and returned_on use the same nested {"id"} and {"value"} shapes that
            // SytaBexSubmitter uses for loaned_to and the times.
            put("returned_by", buildMap<String, Any?> { put("id", assetId) })
            put("returned_on", buildMap<String, Any?> { put("value", returnedOn) })
            put("comments", comments)
        }

        val json = GsonParser().toJson(fields)

        resultLiveData.value = withContext(Dispatchers.IO) {
            LoanedAssetsReturn(repository, json).invoke()
        }
    }
}
