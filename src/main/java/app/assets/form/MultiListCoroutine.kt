/*
 * Sends a comma-joined set of selected ids through updateWithIds and turns the reply into a list
 * response tagged add_entity_url, or into an ERROR resource with the exception on failure. On
 * success the reply is read as a JSON object, its response statuses and optional list_info are
 * parsed, and items are gathered from postKey or, when that key is absent, from response_key.
 * Unlike the lookup variant, SUCCESS is returned even when no items were found, so callers must
 * handle an empty list themselves.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.core.ListInfoToken
import app.core.ResponseStatusParser
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource

suspend fun multiListCoroutine(
    multiSelectIds: ArrayList<String>,
    el: EntityRepository,
    postKey: String,
    field: String,
    response_key: String
): NetWorkResponseResource {
    // Example: ids ["3", "7", "9"] are sent as the single string "3,7,9".
    return when (val result = el.retrofitHelper.getApiService().updateWithIds(
        postKey,
        multiSelectIds.joinToString(","),
        field
    )) {
        is ApiResult.Success -> {
            val json = result.data.asJsonObject
            val arrayList = arrayListOf<JsonElement>()
            val listDetails = ResponseStatusParser.parseResponseStatusList(json)
            var listInfo: ListInfo? = null
            try {
                if (json.has("list_info")) {
                    listInfo = Gson().fromJson(
                        json.getAsJsonObject("list_info"),
                        ListInfoToken().type
                    )
                }
            } catch (ex: Exception) {
                // list_info is optional; a malformed one is ignored
            }
            if (result.data is JsonObject) {
                if (json.has(postKey)) {
                    val jsonElement = json[postKey]
                    // A single object under postKey is added as one item, and an array has all its
                    // elements added; any other JSON type, such as a primitive or JSON null, adds
                    // nothing.
                    when (jsonElement) {
                        is JsonObject -> {
                            val objectResponse =
                                Gson().fromJson<JsonElement?>(jsonElement, FieldToken().type)
                            if (objectResponse != null) {
                                arrayList.add(objectResponse)
                            }
                        }

                        is JsonArray -> {
                            val arrayResponse =
                                Gson().fromJson<List<JsonElement>?>(jsonElement, FieldListToken().type)!!

                            if (arrayResponse.isNotEmpty()) {
                                arrayList.addAll(arrayResponse)
                            }
                        }
                    }
                } else if (json.has(response_key)) {
                    val fieldItem = Gson().fromJson<JsonElement?>(
                        json[response_key],
                        FieldTypeToken().type
                    )
                    if (fieldItem != null) {
                        arrayList.add(fieldItem)
                    }
                }
            }
            NetWorkResponseResource(
                state = ResourceState.SUCCESS,
                data = CustomListResponseModel(
                    arrayList,
                    responseStatuses = listDetails,
                    listInfo = listInfo
                ),
                urlKey = "add_entity_url"
            )
        }

        is ApiResult.Failure -> {
            NetWorkResponseResource(
                state = ResourceState.ERROR,
                apiException = result.exception,
                urlKey = "entity_details_url",
                imageRes = 2131231157
            )
        }
    }
}
