/*
 * Sends a new product to the asset API and turns the ApiResult into a NetWorkResponseResource for
 * the caller. The repository supplies only the API service. The task keeps its inputs in immutable
 * constructor fields, so each call to execute sends the same body.
 */
package app.asset

import com.calvodex.sdp.rest.NetWorkResponseResource
import app.assets.ui.ResourceState
import com.google.gson.Gson as GsonParser
import app.network.ApiResult
import app.sdp.common.ProductUtils

/**
 * productId is sent as the id of the product_type reference, not as the new product's id. cost
 * stays a string and is passed through as given.
 */
class AddProductTask(
    private val repository: AssetRepository,
    private val name: String,
    private val manufacturer: String?,
    private val cost: String?,
    private val productId: String,
) {

    // Builds the `{product: {...}}` body (manufacturer/cost only when not blank, always with a
    // product_type reference), sends it and maps the result onto a response resource.
    suspend fun execute(): NetWorkResponseResource = when (
        val result = repository.retrofitHelper.getApiService().addProduct(
            GsonParser().toJson(
                buildMap<String, Any> {
                    // The whole payload sits under one "product" key. With a blank manufacturer
                    // and cost, for example, the body is
                    // {"product":{"name":"Desk","product_type":{"id":"7"}}}.
                    put(
                        "product",
                        buildMap<String, Any> {
                            put("name", name)
                            if (manufacturer != null && !manufacturer.isNullOrBlank()) {
                                put("manufacturer", manufacturer)
                            }
                            if (cost != null && !cost.isNullOrBlank()) {
                                put("cost", cost)
                            }
                            put(
                                "product_type",
                                mapOf(
                                    Pair("id", productId)
                                ),
                            )
                        },
                    )
                },
            ),
        )
    ) {
        is ApiResult.Success -> {
            // A success whose product ProductUtils reports as empty still becomes ERROR, with no
            // exception attached.
            if (!ProductUtils.isEmpty(result.data.product)) {
                NetWorkResponseResource(ResourceState.SUCCESS, result.data)
            } else {
                NetWorkResponseResource(ResourceState.ERROR, null, null, null, false, 2131231157, false)
            }
        }
        is ApiResult.Failure -> {
            // The API error goes into the resource's error slot. The other arguments match the
            // empty-product case.
            NetWorkResponseResource(ResourceState.ERROR, null, result.error, null, false, 2131231157, false)
        }
    }
}
