/*
 * Builds the JSON body that extends a loan and submits it through LoanedAssetsExtend. The asset
 * ids, comments and new end time come from the constructor, while connectivity, the result holder
 * and the repository come from the view model. Like the other submitters, it checks for a network,
 * sets the loading state and then publishes the final resource.
 */
package app.asset.loan

import app.network.ApiCallException
import app.network.ModelTaskHelper
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel
import com.google.gson.Gson as GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoanExtendSubmitter(
    private val viewModel: SytaBexViewModel,
    private val assetIds: ArrayList<String>,
    private val comments: String?,
    private val extendTo: Long
) {
    suspend operator fun invoke() = with(viewModel) {
        if (!connectivity.hasNetworkTransport()) {
            ModelTaskHelper.setError(
                resultLiveData,
                ApiCallException(context.getString(R.string.error_connection_unavailable_msg)),
                "api/v3/loaned_assets/extend",
                drawableId = R.drawable.ic_no_internet_connection
            )
            return@with
        }

        ModelTaskHelper.setLoading(resultLiveData, "api/v3/loaned_assets/extend")

        val fields = HashMap<String, Any>()
        // Each id is wrapped as {"id": id}, so ids a1 and a2 produce [{"id":"a1"},{"id":"a2"}]; an
        // empty list sends an empty array.
        fields["asset"] = assetIds.map { id -> buildMap<String, Any?> { put("id", id) } }
        // The qualifier is needed because inside with(viewModel) a bare comments resolves to the
        // view model's property. A null value is sent as an empty string.
        fields["comments"] = this@LoanExtendSubmitter.comments ?: ""
        // extend_to is sent as {"value": extendTo}, with the time as a JSON number.
        fields["extend_to"] = buildMap<String, Any?> { put("value", extendTo) }

        val json = GsonParser().toJson(fields)

        resultLiveData.value = withContext(Dispatchers.IO) {
            LoanedAssetsExtend(repository, json).invoke()
        }
    }
}
