/*
 * Builds a ProductTypesResponseKotlin from a JSON object by reading the product types, the
 * optional pagination block and the response status. Each part is parsed with a new default Gson
 * instead of the passed context. The status always comes back as a list, whether the JSON holds
 * one status object or an array of them.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponseKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import java.lang.reflect.Type

class ProductTypesResponseDeserializerKotlin : JsonDeserializer<ProductTypesResponseKotlin> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductTypesResponseKotlin {
        val jsonObject = json.asJsonObject
        // Assigned only when one of the two list keys is present. Otherwise the list stays empty.
        var productTypes = arrayListOf<ProductTypeKotlin>()
        // The singular key is tested first, so if both keys exist the "product_types" array is
        // ignored.
        if (jsonObject.has("product_type")) {
            val type = object : TypeToken<List<ProductTypeKotlin>>() {}.type
            productTypes = Gson().fromJson<ArrayList<ProductTypeKotlin>>(jsonObject.getAsJsonArray("product_type"), type)
        } else if (jsonObject.has("product_types")) {
            val type = object : TypeToken<List<ProductTypeKotlin>>() {}.type
            productTypes = Gson().fromJson<ArrayList<ProductTypeKotlin>>(jsonObject.getAsJsonArray("product_types"), type)
        }

        // Unlike the product-list reader, a missing "list_info" leaves this null rather than
        // supplying a default object, so users of the result must handle null pagination.
        var listInfo: PaginationInfoKotlin? = null
        if (jsonObject.has("list_info")) {
            val type = object : TypeToken<PaginationInfoKotlin>() {}.type
            listInfo = Gson().fromJson(jsonObject.getAsJsonObject("list_info"), type)
        }

        var responseStatus = arrayListOf<BaseResponseKotlin>()
        // A single status object becomes a one-element list; any other value, or a missing key, is
        // read as an array.
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject) {
            val type = object : TypeToken<BaseResponseKotlin>() {}.type
            responseStatus.add(Gson().fromJson(jsonObject.getAsJsonObject("response_status"), type))
        } else {
            val type = object : TypeToken<List<BaseResponseKotlin>>() {}.type
            responseStatus.addAll(Gson().fromJson<List<BaseResponseKotlin>>(jsonObject.getAsJsonArray("response_status"), type))
        }

        // Argument order is the status list, then the product types, then the nullable pagination.
        return ProductTypesResponseKotlin(responseStatus, productTypes, listInfo)
    }

}
