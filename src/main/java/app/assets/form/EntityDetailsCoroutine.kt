/*
 * Fetches one entity's details by calling the API service's putEndpoint with the path "type/id"
 * and the fields string, then wraps the outcome in a NetWorkResponseResource tagged with the
 * entity_details_url key. A success whose body is a JSON object holding responseKey becomes
 * SUCCESS. Any other success becomes EMPTY, and a failed call becomes ERROR carrying its
 * exception.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.core.ResponseStatusParser
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource

suspend fun entityDetailsCoroutine(
    type: String,
    id: String,
    el: EntityRepository,
    fields: String,
    responseKey: String
): NetWorkResponseResource {
    return when (val apiResult =
        el.retrofitHelper.getApiService().putEndpoint("${type}/${id}", fields)) {
        is ApiResult.Success -> {
            val json = apiResult.data
            if (json is JsonObject && json.has(responseKey)) {
                // The value under responseKey is read through FieldMapToken's type into a map from
                // field name to JsonElement, so nested values stay as raw JSON elements.
                val response: HashMap<String, com.google.gson.JsonElement>? =
                    Gson().fromJson(
                        json.get(responseKey),
                        FieldMapToken().type
                    )
                val listDetails = ResponseStatusParser.parseResponseStatusList(json)
                // Only the first parsed response status is kept; a null or empty status list
                // leaves responseStatus null.
                NetWorkResponseResource(
                    state = ResourceState.SUCCESS,
                    data = CustomDetailsResponseModel(
                        response,
                        responseStatus = if (listDetails.isNullOrEmpty()) null else listDetails[0]
                    ),
                    urlKey = "entity_details_url"
                )
            } else {
                NetWorkResponseResource(
                    state = ResourceState.EMPTY,
                    urlKey = "entity_details_url",
                    imageRes = 2131231052
                )
            }
        }

        is ApiResult.Failure -> {
            NetWorkResponseResource(
                state = ResourceState.ERROR,
                apiException = apiResult.exception,
                urlKey = "entity_details_url",
                imageRes = 2131231157
            )
        }
    }
}
