/*
 * Fetches one page of software from the caller-supplied endpoint and wraps it in a
 * NetWorkResponseResource. The request carries a list_info built by SDPInputListInfo and sorted by
 * id ascending, sent as Gson-serialized JSON. A non-empty softwares list gives SUCCESS, and a null
 * or empty one gives EMPTY with the empty_software image. A failed call gives ERROR with the
 * internal-error image.
 */
package app.asset

import com.calvodex.sdp.R
import app.assets.ui.ResourceState
import app.network.ApiResult
import com.calvodex.sdp.assets.SoftwareListResponse
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.Gson as GsonParser
import app.json.JsonObjectBuilder
import com.calvodex.sdp.base.model.SDPInputListInfo

internal class SoftwareListFetcher(
    private val rowCount: Int,
    private val repository: AssetRepository,
    private val endpoint: String,
) {
    suspend operator fun invoke(): NetWorkResponseResource {
        // A start index above 0 marks a next page (isLoadMore), which the list appends to the rows
        // it holds. It is sent with success, empty and error results alike.
        val moreDetailsAvailable = rowCount > 0
        // maxOf keeps the first argument at least 1, so a rowCount of 0 or -5 is sent as 1, while
        // 20 is sent unchanged.
        val paginationInfo = SDPInputListInfo(maxOf(rowCount, 1), 50).listInfo.apply {
            put("sort_field", "id")
            put("sort_order", "asc")
        }

        val listInputData = JsonObjectBuilder().apply { put("list_info", paginationInfo) }
        val requestData = GsonParser().toJson(listInputData.build())
        // endpoint is passed to getWorkstationSoftware as given.
        val apiResult = repository.retrofitHelper.apiService.getWorkstationSoftware(endpoint, requestData)
        return when (apiResult) {
            is ApiResult.Success -> {
                val responseModel: SoftwareListResponse = apiResult.data
                if (responseModel.softwares != null && responseModel.softwares.isNotEmpty()) {
                    NetWorkResponseResource(
                        state = ResourceState.SUCCESS,
                        data = apiResult.data,
                        dataId = "entity_list_url",
                        isLoadMore = moreDetailsAvailable
                    )
                } else {
                    NetWorkResponseResource(
                        state = ResourceState.EMPTY,
                        dataId = "entity_list_url",
                        isLoadMore = moreDetailsAvailable,
                        emptyViewImage = R.drawable.empty_software
                    )
                }
            }
            is ApiResult.Failure -> NetWorkResponseResource(
                state = ResourceState.ERROR,
                error = apiResult.exception,
                dataId = "entity_list_url",
                isLoadMore = moreDetailsAvailable,
                emptyViewImage = R.drawable.empty_internal_error
            )
        }
    }
}
