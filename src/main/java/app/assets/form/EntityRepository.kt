/*
 * Loads entity data through the API service of the injected RetrofitApiProvider and turns each
 * ApiResult into a NetWorkResponseResource that callers can branch on by state. fetchList requests
 * one endpoint and pulls out the array stored under a key the caller gives, then adds status and
 * paging info from the same response. entityFlow and productFlow build cold flows that pass this
 * repository to separate coroutine helpers, so no request runs until the flow is collected.
 * parseList turns either a JSON array or a single JSON object into a list of elements.
 */
package app.assets.form

import app.core.ResponseStatusParser
import app.assets.ui.ResourceState
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.rest.RetrofitApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * retrofitHelper is public because code outside the class, such as fetchEntityDetailsContinuation,
 * reaches retrofitHelper.apiService through the repository.
 */
class EntityRepository(val retrofitHelper: RetrofitApiProvider) {

    /**
     * Calls getEndpoint with the plural name and id. isRequiredList is only copied into each
     * result so the caller can tell which list an answer belongs to, and every result is tagged
     * with the entity_list_url endpoint.
     */
    suspend fun fetchList(
        key: String,
        apiPluralName: String,
        id: String,
        isRequiredList: Boolean
    ): NetWorkResponseResource {
        return when (val response = retrofitHelper.apiService.getEndpoint(apiPluralName, id)) {
            is ApiResult.Success -> {
                val rawData = response.data
                // A body that is not a JSON object, or that lacks the key, counts as empty rather
                // than as an error. For example, key "rows" against {"other": []} gives EMPTY.
                if (rawData !is JsonObject || !rawData.asJsonObject.has(key)) {
                    return NetWorkResponseResource(
                        ResourceState.EMPTY,
                        endPoint = "entity_list_url",
                        isRequiredList = isRequiredList,
                        errorMessage = 2131231052
                    )
                }
                val rootJson = rawData.asJsonObject
                // Expects the value under key to be a JSON array, and deserialises it into generic
                // elements so that no model class is needed.
                val fields = Gson().fromJson<List<JsonElement>>(rootJson.get(key), object : TypeToken<List<JsonElement>>(){}.type)

                val statusList = ResponseStatusParser.parseResponseStatusList(rootJson)
                // Paging info is optional: a missing or malformed list_info gives null instead of
                // failing the whole list.
                val listInfo = try {
                    if (rootJson.has("list_info")) {
                        Gson().fromJson<ListInfo>(rootJson.get("list_info"), object : TypeToken<ListInfo>() {}.type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }

                // An empty array under the key gives the same EMPTY result as a missing key.
                if (fields.isNotEmpty()) {
                    NetWorkResponseResource(
                        ResourceState.SUCCESS,
                        CustomListResponseModel(fields, statusList, listInfo),
                        endPoint = "entity_list_url",
                        isRequiredList = isRequiredList
                    )
                } else {
                    NetWorkResponseResource(
                        ResourceState.EMPTY,
                        endPoint = "entity_list_url",
                        isRequiredList = isRequiredList,
                        errorMessage = 2131231052
                    )
                }
            }
            is ApiResult.Failure -> {
                NetWorkResponseResource(
                    ResourceState.ERROR,
                    error = response.error,
                    endPoint = "entity_list_url",
                    isRequiredList = isRequiredList,
                    errorMessage = 2131231157
                )
            }
        }
    }

    /**
     * The flow builder is cold. Each collection calls entityDetailsTabsCoroutine again with this
     * repository, so collecting twice repeats the work.
     */
    fun entityFlow(entityId: String, apiPluralName: String, apiKeyName: String, endpoint: String?): Flow<NetWorkResponseResource> {
        return flow {
            entityDetailsTabsCoroutine(
                apiPluralName,
                entityId,
                this@EntityRepository,
                endpoint,
                apiKeyName
            )
        }
    }

    /**
     * Same cold pattern as entityFlow: simpleResourceCoroutine runs only when the flow is
     * collected, and it runs once per collection.
     */
    fun productFlow(endpoint: String?, productType: String): Flow<NetWorkResponseResource> {
        return flow {
            simpleResourceCoroutine(
                endpoint,
                productType,
                this@EntityRepository
            )
        }
    }


    companion object {

        /**
         * Returns a new list. A JSON array adds all of its elements, a single object becomes a
         * one-element list, and any other element, such as a primitive or JSON null, gives an
         * empty list.
         */
        internal fun parseList(
            entityRepository: EntityRepository,
            rawJson: JsonElement
        ): ArrayList<JsonElement> {
            val list = ArrayList<JsonElement>()
            if (rawJson is JsonArray) {
                list.addAll(Gson().fromJson<List<JsonElement>>(rawJson, object : TypeToken<List<JsonElement>>() {}.type))
            } else if (rawJson is JsonObject) {
                Gson().fromJson<JsonElement>(rawJson, object : TypeToken<JsonElement>() {}.type)?.let(list::add)
            }

            return list
        }
    }
}
