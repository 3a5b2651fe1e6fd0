package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.addasset.model.BulkAssetAddResponseV3Kotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.lang.reflect.Type

/**
 * Custom deserializer for the bulk add asset api response.
 * Have to handle two different response structure from the response. Therefore we have implemented this
 * so that only single model class can be used to convert response value from the response in both api methods
 */
class BulkAddAssetResponseDeserializer : JsonDeserializer<BulkAssetAddResponseV3Kotlin> {
    /**
     * The response may hold either "assets" or "workstations", and response_status may be one
     * object or an array; both are folded into a single model.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BulkAssetAddResponseV3Kotlin {
        // A null element throws here, and a non-object throws on asJsonObject.
        val jsonObject = json!!.asJsonObject
        // Stays empty when neither key is present; if both are present, "assets" wins.
        var assetList: List<AssetKotlin> = ArrayList()
        if (jsonObject.has("assets")) {
            // A fresh Gson is used, so adapters registered elsewhere do not apply to the list
            // elements.
            assetList = Gson().fromJson(
                jsonObject.getAsJsonArray("assets"), object : TypeToken<List<AssetKotlin?>?>() {}.type
            )
        } else if(jsonObject.has("workstations")){
            assetList = Gson().fromJson(
                jsonObject.getAsJsonArray("workstations"), object : TypeToken<List<AssetKotlin?>?>() {}.type
            )
        }
        var responseList = ArrayList<BaseResponseKotlin>()
        // A single status object becomes a one-item list, so callers always read a list.
        if (jsonObject.has("response_status") && (jsonObject.get("response_status")!!.isJsonObject)) {
            responseList.add(
                Gson().fromJson(
                    jsonObject.getAsJsonObject("response_status"), object :
                        TypeToken<BaseResponseKotlin?>() {}.type
                )
            )
        } else {
            // A missing response_status also lands here; fromJson then returns null and addAll
            // throws.
            responseList.addAll(
                Gson().fromJson(
                    jsonObject.getAsJsonArray("response_status"), object :
                        TypeToken<List<BaseResponseKotlin?>?>() {}.type
                )
            )
        }
        return BulkAssetAddResponseV3Kotlin(assetList, responseList)
    }
}
