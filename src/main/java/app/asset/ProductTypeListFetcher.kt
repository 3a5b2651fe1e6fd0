/*
 * Collects every product type by paging through the API from startIndex, then emits the combined
 * list once. Each pass builds a list_info request of 100 rows sorted by id ascending, serializes
 * it with Gson and calls getProductTypes. Pages are appended to one list until the response no
 * longer reports more rows. When the loop ends, the collector gets one value: SUCCESS with all
 * gathered types, or ERROR from the first failed page.
 */
package app.asset

import app.assets.ui.ResourceState
import app.network.ApiResult
import com.calvodex.sdp.assets.ProductTypeListResponse
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.Gson as GsonParser
import app.json.JsonObjectBuilder
import kotlinx.coroutines.flow.FlowCollector

internal class ProductTypeListFetcher(
    private val startIndex: Int,
    private val repository: AssetRepository,
) {
    suspend operator fun invoke(flow: FlowCollector<NetWorkResponseResource>) {

        val productTypeList: MutableList<com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel> = mutableListOf()
        // Advanced from the response after each page, not by a fixed step.
        var currentStartIndex = startIndex
        while (true) {
            val paginationInfo = JsonObjectBuilder().apply {
                put("start_index", currentStartIndex)
                put("row_count", 100)
                put("sort_field", "id")
                put("sort_order", "asc")
                if (!"".isBlank()) {
                    val searchCriteria = JsonObjectBuilder().apply {
                        put("condition", "contains")
                        put("field", "name")
                        put("value", "")
                    }
                    put("search_criteria", searchCriteria.build())
                }
            }

            val listInputData = JsonObjectBuilder().apply { put("list_info", paginationInfo.build()) }
            val requestIdentifier = GsonParser().toJson(listInputData.build())
            val apiResult = repository.retrofitHelper.apiService.getProductTypes(requestIdentifier)

            when (apiResult) {
                is ApiResult.Success -> {
                    val responseModel: ProductTypeListResponse = apiResult.data
                    val listInfo = responseModel.listInfo
                    // A page with a null productType list adds nothing but can still lead to
                    // another page.
                    productTypeList.addAll(responseModel.productType ?: emptyList())
                    if (listInfo != null) {
                        // The next page starts right after the rows just returned; for example,
                        // startIndex 1 with rowCount 100 gives 101.
                        val nextStartIndex = listInfo.startIndex + listInfo.rowCount
                        if (listInfo.hasMoreRows) {
                            currentStartIndex = nextStartIndex
                            continue
                        }
                    }
                    // Reached when hasMoreRows is false or listInfo is null, so a response without
                    // list_info ends paging with whatever was collected.
                    flow.emit(
                        NetWorkResponseResource(
                            state = ResourceState.SUCCESS,
                            data = ProductTypeListResponse(productTypeList)
                        )
                    )
                }
                is ApiResult.Failure -> {
                    // A failure on any page emits only the error, and types gathered from earlier
                    // pages are dropped.
                    val response = NetWorkResponseResource(
                        state = ResourceState.ERROR,
                        error = apiResult.exception,
                    )
                    flow.emit(response)
                }
            }
            // Every path that does not continue ends the loop here after its single emit.
            break
        }
    }
}
