/*
 * Loads a list for a lookup by posting entityKey to the listKey endpoint, then packs the items,
 * all response statuses and the optional list_info object into a CustomListResponseModel tagged
 * add_entity_url. Items come from the listKey entry of the reply, or from fallbackKey when listKey
 * is absent, and EntityRepository.parseList turns that value into elements. SUCCESS is returned
 * only when at least one item was collected. A non-object body or an empty result gives EMPTY, and
 * a failed call gives ERROR with its exception.
 */
package app.assets.form

import app.assets.ui.ResourceState
import app.core.ListInfoToken
import app.core.ResponseStatusParser
import app.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource

suspend fun listLookupCoroutine(
    el: EntityRepository,
    listKey: String,
    entityKey: String,
    fallbackKey: String
): NetWorkResponseResource {
    return when (val apiResult = el.retrofitHelper.getApiService().postEndpoint(listKey, entityKey)) {
        is ApiResult.Success -> {
            val json = apiResult.data
            if (json is JsonObject) {
                // Collects items from whichever key matched; stays empty when neither key is
                // present.
                val arrayList = arrayListOf<com.google.gson.JsonElement>()
                val listDetails = ResponseStatusParser.parseResponseStatusList(json)
                var listInfo: ListInfo? = null

                // A list_info that is not an object, or fails to convert, leaves listInfo null:
                // getAsJsonObject throws on a non-object value and this catch absorbs it.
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
                // listKey takes priority. If both keys are present, fallbackKey is never read,
                // even when listKey's value yields no items.
                if (json.has(listKey)) {
                    val fieldItem = json[listKey]
                    arrayList.addAll(EntityRepository.parseList(el, fieldItem))
                } else if (json.has(fallbackKey)) {
                    val fieldItem = json[fallbackKey]
                    arrayList.addAll(EntityRepository.parseList(el, fieldItem))

                }
                if (arrayList.isNotEmpty()) {
                    NetWorkResponseResource(
                        state = ResourceState.SUCCESS,
                        data = CustomListResponseModel(
                            arrayList,
                            responseStatuses = listDetails,
                            listInfo = listInfo
                        ),
                        urlKey = "add_entity_url"
                    )
                } else {
                    NetWorkResponseResource(
                        state = ResourceState.EMPTY,
                        urlKey = "add_entity_url",
                        imageRes = 2131231052
                    )
                }
            } else {
                NetWorkResponseResource(
                    state = ResourceState.EMPTY,
                    urlKey = "add_entity_url",
                    imageRes = 2131231052
                )
            }
        }

        is ApiResult.Failure -> {
            NetWorkResponseResource(
                state = ResourceState.ERROR,
                apiException = apiResult.exception,
                urlKey = "add_entity_url",
                imageRes = 2131231157
            )
        }
    }
}
