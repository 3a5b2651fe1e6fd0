/*
 * Loads one page of a picker list for BaseListViewModel and posts the outcome to resultLiveData as
 * a NetWorkResponseResource. Item and subcategory lists are refused until inputData is set.
 * Otherwise it stores the page start in inputData's list_info, adds a name filter for searchTerm
 * to a copy of that data, and calls the list API on the IO dispatcher. The first array member of
 * the reply becomes the list and its list_info sets searchEnabled. After returning from IO, the
 * list goes to handleResponse, and a success is posted only when getPageSize is then above zero.
 */
package app.assets.picker

import android.app.Application
import app.assets.ui.ResourceState
import app.core.ResponseStatusParser
import app.network.ApiCallException
import app.network.ApiResult
import app.network.ModelTaskHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calvodex.sdp.R
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPCommonListResponse
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun BaseListViewModel.loadPage(
    startIndex: Int,
    searchTerm: String?,
    isPagination: Boolean,
    isReload: Boolean
) {
    // Item and subcategory lists cannot be loaded without input data

    val fieldKey: String? = fieldKey
    // Without input data these two lists post an EMPTY state with the select-asset prompt and make
    // no request.
    if (fieldKey == "item" || fieldKey == "subcategory") {
        val currentInputData: String? = inputData
        if (currentInputData.isNullOrBlank()) {
            resultLiveData.setValue(
                NetWorkResponseResource(
                    ResourceState.EMPTY,
                    exception = ApiCallException(
                        application.getString(
                            R.string.sdp_select_asset_first
                        )
                    ),
                    isLoadMore = isPagination,
                    imageRes = R.drawable.sdp_ic_change_asset
                )
            )
            return
        }
    }

    // Emit loading state
    if (!isPagination && !isReload && searchTerm.isNullOrBlank()) {
        // A loading state is posted only for a plain first load, meaning not paged, not a reload
        // and with no search; pagination posts a load-more loading state, and a reload or search
        // posts none.
        ModelTaskHelper.postLoading(resultLiveData)
    } else if (isPagination) {
        ModelTaskHelper.postLoading(resultLiveData, null, true)
    }

    // Update refreshing state
    this.isRefreshing = startIndex <= 1

    val moduleName: String? = apiUrl
    // Used only when list_info is created here; an existing list_info keeps its own row_count.
    val pageSize: Int = 25

    // Update inputData with pagination parameters
    val currentData: String? = inputData
    // For example, {"list_info":{"row_count":10}} with startIndex 26 becomes start_index 26 with
    // row_count 10, while empty input becomes {"list_info":{"start_index":26,"row_count":25}}.
    if (!currentData.isNullOrBlank()) {
        val jsonObject: JSONObject = JSONObject(inputData)
        if (jsonObject.has("list_info")) {
            jsonObject.getJSONObject("list_info").put("start_index", startIndex)
        } else {
            jsonObject.put("list_info", JSONObject(buildMap {
                put("start_index", startIndex)
                put("row_count", pageSize)
            }))
        }
        // The start index is saved back into inputData, but the search term below goes only into
        // finalInputData, so a search filter is never carried over to the next call.
        inputData = jsonObject.toString()
    } else {
        val parser: Gson = Gson()
        inputData = parser.toJson(buildMap {
            put("list_info", buildMap {
                put("start_index", startIndex)
                put("row_count", pageSize)
            })
        })
    }

    // Add search term if present
    var finalInputData: String? = inputData
    if (!searchTerm.isNullOrBlank()) {
        val jsonObject: JSONObject = JSONObject(inputData)
        // list_info always exists here because the previous step either found it or created it.
        val listInfo: JSONObject = jsonObject.getJSONObject("list_info")
        if (listInfo.has("search_criteria")) {
            // An object criteria gains an AND "contains" name condition, appended to its children
            // array or placed in a new one.
            if (listInfo.get("search_criteria") is JSONObject) {
                val criteria: JSONObject =
                    listInfo.getJSONObject("search_criteria")
                if (criteria.has("children") &&
                    criteria.get("children") is JSONArray
                ) {
                    val children: JSONArray =
                        criteria.getJSONArray("children")
                    val newCriteria: JSONObject = JSONObject()
                    newCriteria.put("field", "name")
                    newCriteria.put("condition", "contains")
                    newCriteria.put("value", searchTerm)
                    newCriteria.put("logical_operator", "AND")
                    children.put(newCriteria)
                } else {
                    val newCriteria: JSONObject = JSONObject()
                    newCriteria.put("field", "name")
                    newCriteria.put("condition", "contains")
                    newCriteria.put("value", searchTerm)
                    newCriteria.put("logical_operator", "AND")
                    criteria.put("children", JSONArray().put(newCriteria))
                }
            } else {
                val searchCriteria: JSONArray =
                    listInfo.getJSONArray("search_criteria")
                // Asset lists keep the existing array: below build 7700 the condition goes into
                // the children of the array's first element, which must be an object holding a
                // children array, otherwise the cast throws; from 7700 on it is appended to the
                // array itself.
                if ("asset" == fieldKey) {
                    val newCriteria: JSONObject = JSONObject()
                    newCriteria.put("field", "name")
                    newCriteria.put("condition", "contains")
                    newCriteria.put("value", searchTerm)
                    newCriteria.put("logical_operator", "AND")
                    if (sharedPreference.getServerBuildNumber() < 7700) {
                        val criteria: JSONObject =
                            searchCriteria.get(0) as JSONObject
                        val children: JSONArray = criteria.get("children") as JSONArray
                        children.put(newCriteria)
                    } else {
                        searchCriteria.put(newCriteria)
                    }
                } else {
                    val newCriteria: JSONObject = JSONObject()
                    newCriteria.put("field", "name")
                    newCriteria.put("condition", "like")
                    newCriteria.put("logical_operator", "or")
                    newCriteria.put(
                        "values", JSONArray().put(searchTerm)
                    )
                    // For other fields the whole criteria array is replaced by one "like"
                    // condition whose values array holds the search term.
                    listInfo.put("search_criteria", newCriteria)
                }
            }
        } else {
            // Without any criteria a single "contains" condition on name is added.
            val newCriteria: JSONObject = JSONObject()
            newCriteria.put("field", "name")
            newCriteria.put("condition", "contains")
            newCriteria.put("value", searchTerm)
            listInfo.put("search_criteria", newCriteria)
        }
        finalInputData = jsonObject.toString()
    }

    // Make API call on IO thread
    val resourceResponse: NetWorkResponseResource = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher with the module path from apiUrl and the paged, possibly
        // filtered, input.
        when (val result = repository.apiClient.getApiService().getListResponse(moduleName, finalInputData)) {
            is ApiResult.Success -> {
                if (!result.data.isJsonNull) {
                    val body: JsonElement = result.data
                    val response: SDPCommonListResponse = SDPCommonListResponse()
                    val jsonObject: JsonObject = body.asJsonObject
                    // The list is the first array member besides the status and list info
                    var listKey: String? = null
                    // Keys are visited in the reply's order, skipping response_status and
                    // list_info; if no array member exists, listKey stays null.
                    for (key in jsonObject.keySet()) {
                        if (key == "response_status" || key == "list_info") {
                            continue
                        }
                        if (jsonObject.get(key).isJsonArray) {
                            listKey = key
                            break
                        }
                    }
                    // If list_info is missing or cannot be parsed, info stays null, which later
                    // sets searchEnabled to false.
                    var info: ListInfo? = null
                    try {
                        if (jsonObject.has("list_info")) {
                            val type = object : TypeToken<ListInfo>() {}.type
                            info = Gson().fromJson(jsonObject.getAsJsonObject("list_info"), type)
                        }
                    } catch (e: Exception) {
                        // Malformed list info is ignored
                    }
                    response.listInfo = info
                    response.responseStatus = ResponseStatusParser.parseResponseStatusList(jsonObject)
                    response.listJson = listOf(jsonObject.get(listKey))
                    if (!response.listJson.isNullOrEmpty()) {
                        NetWorkResponseResource(
                            ResourceState.SUCCESS,
                            response,
                            isLoadMore = isPagination
                        )
                    } else {
                        NetWorkResponseResource(
                            ResourceState.EMPTY,
                            exception = ApiCallException(
                                repository.context.getString(
                                    R.string.sdp_select_asset_first
                                )
                            ),
                            isLoadMore = isPagination,
                            imageRes = R.drawable.sdp_ic_change_asset
                        )
                    }
                } else {
                    // A JSON null body is treated as an empty list and gets the select-asset
                    // prompt.
                    NetWorkResponseResource(
                        ResourceState.EMPTY,
                        exception = ApiCallException(
                            repository.context.getString(
                                R.string.sdp_select_asset_first
                            )
                        ),
                        isLoadMore = isPagination,
                        imageRes = R.drawable.sdp_ic_change_asset
                    )
                }
            }

            is ApiResult.Failure -> NetWorkResponseResource(
                ResourceState.ERROR,
                exception = result.exception,
                isLoadMore = isPagination,
                imageRes = R.drawable.sdp_ic_change_asset
            )
        }
    }

    // Process API response
    if (resourceResponse.state == ResourceState.SUCCESS && resourceResponse.data is SDPCommonListResponse) {
        // Only the first element of listJson is used, and it is passed with isReload so
        // handleResponse can decide whether to replace or extend the rows.
        val resource: SDPCommonListResponse = resourceResponse.data as SDPCommonListResponse
        val list: List<JsonElement?>? = resource.listJson
        val listJson: JsonElement? = if (list != null) list.get(0) else null
        handleResponse(listJson, isReload)
        val info: ListInfo? = resource.listInfo
        // Paging continues only while the server reports hasMoreRows; a missing flag stops it.
        this.searchEnabled = info?.hasMoreRows ?: false
        // The page size is read after handleResponse has processed the rows; a result of zero
        // turns the success into an EMPTY state with the select-asset prompt.
        val pageSize: Int = getPageSize()
        if (pageSize > 0) {
            resultLiveData.setValue(resourceResponse)
        } else {
            resultLiveData.setValue(
                NetWorkResponseResource(
                    ResourceState.EMPTY,
                    exception = ApiCallException(
                        application.getString(
                            R.string.sdp_select_asset_first
                        )
                    ),
                    isLoadMore = isPagination,
                    imageRes = R.drawable.sdp_ic_change_asset
                )
            )
        }
    } else {
        // ERROR and EMPTY results are posted unchanged, with isLoadMore carrying the pagination
        // flag.
        resultLiveData.setValue(resourceResponse)
    }
}
