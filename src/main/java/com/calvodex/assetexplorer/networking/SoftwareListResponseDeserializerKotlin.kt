/*
 * Maps a software-list JSON object to a SoftwareListResponseKotlin by reading the software
 * entries, the optional pagination block and the response status, in that order. Each part is
 * parsed with a new default Gson rather than the passed context. The status is normalised to a
 * list whatever shape it has in the JSON.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.addasset.model.PaginationInfoKotlin
import com.calvodex.assetexplorer.assetdetails.model.SoftwareDataKotlin
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponseKotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import java.lang.reflect.Type

class SoftwareListResponseDeserializerKotlin : JsonDeserializer<SoftwareListResponseKotlin> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SoftwareListResponseKotlin {
        val jsonObject = json.asJsonObject
        // Empty unless one of the two list keys exists.
        var softwareList = ArrayList<SoftwareDataKotlin>()
        // "software" is checked before "softwares", so when both exist only the first is read.
        if (jsonObject.has("software")) {
            val type = object : TypeToken<List<SoftwareDataKotlin>>() {}.type
            softwareList = Gson().fromJson<ArrayList<SoftwareDataKotlin>>(jsonObject.getAsJsonArray("software"), type)
        } else if (jsonObject.has("softwares")) {
            val type = object : TypeToken<List<SoftwareDataKotlin>>() {}.type
            softwareList = Gson().fromJson<ArrayList<SoftwareDataKotlin>>(jsonObject.getAsJsonArray("softwares"), type)
        }
        // Left null when "list_info" is missing, as in the product-types reader and unlike the
        // product-list reader, which supplies a default.
        var listInfo: PaginationInfoKotlin? = null
        if (jsonObject.has("list_info")) {
                val type = object : TypeToken<PaginationInfoKotlin>() {}.type
                listInfo = Gson().fromJson(jsonObject.getAsJsonObject("list_info"), type)
        }
        val status = arrayListOf<BaseResponseKotlin>()
        // One status object is wrapped into a one-element list; anything else, absence included,
        // is read as an array.
        if (jsonObject.has("response_status") && jsonObject.get("response_status").isJsonObject) {
                val type = object : TypeToken<BaseResponseKotlin>() {}.type
                status.add(Gson().fromJson(jsonObject.getAsJsonObject("response_status"), type))
        } else {
                val type = object : TypeToken<List<BaseResponseKotlin>>() {}.type
                status.addAll(Gson().fromJson<List<BaseResponseKotlin>>(jsonObject.getAsJsonArray("response_status"), type))
        }
        // Here the list comes before the status, the reverse of the order used by the two product
        // readers.
        return SoftwareListResponseKotlin(softwareList, status, listInfo)
    }

}
