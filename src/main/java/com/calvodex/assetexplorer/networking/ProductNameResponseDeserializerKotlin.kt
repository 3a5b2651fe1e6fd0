/*
 * Turns a product-list JSON object into a ProductListResponseKotlin by reading the products, the
 * pagination block and the response status one after another, then handing all three to the
 * constructor. Each part is parsed by a new default Gson, not the passed context, so adapters
 * registered on the calling Gson do not reach these nested values.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import java.lang.reflect.Type

class ProductNameResponseDeserializerKotlin : JsonDeserializer<ProductListResponseKotlin> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductListResponseKotlin {
        val jsonObject = json.asJsonObject
        // Stays empty when neither key is present; when both are, "products" wins because it is
        // tested first.
        var productList = arrayListOf<ProductKotlin>()
        if (jsonObject.has("products")) {
            val type = object : TypeToken<ArrayList<ProductKotlin>>() {}.type
            productList = Gson().fromJson<ArrayList<ProductKotlin>>(
                jsonObject.getAsJsonArray("products"),
                type
            )
        } else if (jsonObject.has("product")) {
            val type = object : TypeToken<ArrayList<ProductKotlin>>() {}.type
            productList = Gson().fromJson<ArrayList<ProductKotlin>>(
                jsonObject.getAsJsonArray("product"),
                type
            )
        }

        // Used when "list_info" is absent, so this response never carries a null pagination
        // object.
        var listInfo = PaginationInfoKotlin(false, null, null, null)
        if (jsonObject.has("list_info")) {
            val type = object : TypeToken<PaginationInfoKotlin>() {}.type
            listInfo = Gson().fromJson(jsonObject.getAsJsonObject("list_info"), type)
        }

        val status = arrayListOf<BaseResponseKotlin>()
        // A status object is wrapped as a one-element list; every other case, a missing key
        // included, takes the array branch.
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject) {
            val type = object : TypeToken<BaseResponseKotlin>() {}.type
            status.add(Gson().fromJson(jsonObject.getAsJsonObject("response_status"), type))
        } else {
            val type = object : TypeToken<List<BaseResponseKotlin>>() {}.type
            status.addAll(Gson().fromJson<List<BaseResponseKotlin>>(jsonObject.getAsJsonArray("response_status"), type))
        }

        // Status comes first here, then products, then pagination.
        return ProductListResponseKotlin(status, productList, listInfo)
    }

}
