/*
 * Fetches an entity's details and its optional tab list with a GET to "type/id", emitting one
 * NetWorkResponseResource into the calling flow instead of returning it. The details map under
 * responseKey, the first response status and the tabs are packed into a CustomDetailsResponseModel
 * marked SUCCESS. A success without a JSON object holding responseKey emits EMPTY, and a failure
 * emits ERROR with the exception. Because it extends FlowCollector, it must be called from inside
 * a flow builder or another collector scope.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.core.ResponseStatusParser
import app.core.TabsModelListToken
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel
import com.calvodex.sdp.custommodule.models.TabsModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetWorkResponseResource>.entityDetailsTabsCoroutine(
    type: String,
    id: String,
    el: EntityRepository,
    fields: String?,
    responseKey: String
) {
    when (val apiResult =
        el.retrofitHelper.getApiService().getByUrl("${type}/${id}", fields)) {
        is ApiResult.Success -> {
            val json = apiResult.data
            if (json is JsonObject && json.has(responseKey)) {
                val response: HashMap<String, com.google.gson.JsonElement>? =
                    Gson().fromJson(
                        json.get(responseKey),
                        FieldMapTypeToken().type
                    )
                val listDetails = ResponseStatusParser.parseResponseStatusList(json)
                // Starts as an empty list, so a response with no "tabs" key yields an empty list
                // rather than null; Gson can still set it to null when "tabs" holds JSON null.
                var tabs: List<TabsModel>? = emptyList()
                // If the tabs fail to parse, tabs keeps its earlier value and SUCCESS is still
                // emitted with the details.
                try {
                    if (json.has("tabs")) {
                        tabs = Gson().fromJson(
                            json.get("tabs"),
                            TabsModelListToken().type
                        )
                    }
                } catch (ex: Exception) {
                    // tabs are optional; malformed tabs are ignored
                }
                emit(
                    NetWorkResponseResource(
                        state = ResourceState.SUCCESS,
                        data = CustomDetailsResponseModel(
                            response,
                            tabs,
                            responseStatus = if (listDetails.isNullOrEmpty()) null else listDetails[0]
                        ),
                        urlKey = "entity_details_url"
                    )
                )
            } else {
                emit(
                    NetWorkResponseResource(
                        state = ResourceState.EMPTY,
                        urlKey = "entity_details_url",
                        imageRes = 2131231052
                    )
                )
            }
        }

        is ApiResult.Failure -> {
            emit(
                NetWorkResponseResource(
                    state = ResourceState.ERROR,
                    apiException = apiResult.exception,
                    urlKey = "entity_details_url",
                    imageRes = 2131231157
                )
            )

        }
    }
}
