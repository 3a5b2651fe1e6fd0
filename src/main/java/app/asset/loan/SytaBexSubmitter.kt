/*
 * Creates a new asset loan from the view model's state: scanned assets, start and end times, the
 * loanReturningTo target and comments. These values are nested under one asset_loan key and posted
 * through SytaBexPost. The flow matches the other submitters: an offline error if there is no
 * network, otherwise a loading state and then the returned resource.
 */
package app.asset.loan

import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.google.gson.Gson as GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SytaBexSubmitter(
    private val viewModel: SytaBexViewModel
) {
    suspend operator fun invoke() = with(viewModel) {
        if (!connectivity.hasNetworkTransport()) {
            ModelTaskHelper.setError(
                    resultLiveData,
                    ApiCallException(context.getString(R.string.error_connection_unavailable_msg)),
                    "api/v3/post/asset_loans",
                    drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }

        ModelTaskHelper.setLoading(resultLiveData, "api/v3/post/asset_loans")

        val scannedAssetIds = scannedAssets
        // A null startTime is sent as 0 rather than being omitted.
        val loanedOn = startTime ?: 0L
        // Here the end time is sent as a JSON number, not as a string.
        val returnPlannedOn = loanEndTime
        // A null loanReturningTo sends an empty id under loaned_to.
        val assetId = loanReturningTo?.id ?: ""
        val comments = comments

        val fields = HashMap<String, Any>()

        fields["asset_loan"] = buildMap<String, Any?> {
            put("start_time", buildMap<String, Any?> { put("value", loanedOn) })
            put("end_time", buildMap<String, Any?> { put("value", returnPlannedOn) })
            put("loaned_to", buildMap<String, Any?> { put("id", assetId) })
            // Each scanned asset is nested twice, so assets 7 and 9 give
            // [{"asset":{"id":7}},{"asset":{"id":9}}], in scan order.
            put("loaned_assets", scannedAssetIds.map { assetModel ->
                hashMapOf("asset" to buildMap<String, Any?> { put("id", assetModel.id) })
            })
            put("comments", comments)
        }

        // The whole body serializes as {"asset_loan": {...}}.
        val json = GsonParser().toJson(fields)

        resultLiveData.value = withContext(Dispatchers.IO) {
            SytaBexPost(repository, json).invoke()
        }
    }
}
