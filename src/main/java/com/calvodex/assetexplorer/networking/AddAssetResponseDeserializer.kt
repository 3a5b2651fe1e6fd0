/*
 * Gson deserializer that builds an AddAssetResponseV3Kotlin from a JSON object. The object carries
 * the asset under either an asset or a workstation key, plus a response_status object. Each part
 * is read with a new Gson instance instead of the passed context, so adapters registered next to
 * this one are not applied to those parts.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseV3Kotlin
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import java.lang.reflect.Type

class AddAssetResponseDeserializer : JsonDeserializer<AddAssetResponseV3Kotlin> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AddAssetResponseV3Kotlin {
        // json must be a non-null JSON object; null fails at !! and any other element kind fails
        // at asJsonObject.
        val jsonObject = json!!.asJsonObject

        // asset wins when both keys are present; a body with only "workstation" is read into the
        // same AssetKotlin type.
        val asset = when {
            jsonObject.has("asset") -> {
                val assetType = object : TypeToken<AssetKotlin>() {}.type
                Gson().fromJson<AssetKotlin>(jsonObject.getAsJsonObject("asset"), assetType)
            }
            jsonObject.has("workstation") -> {
                val assetType = object : TypeToken<AssetKotlin>() {}.type
                Gson().fromJson<AssetKotlin>(jsonObject.getAsJsonObject("workstation"), assetType)
            }
            else -> null
        }

        val baseResponse = when {
            // getAsJsonObject requires response_status to be an object here, unlike AECallBack,
            // which also accepts an array.
            jsonObject.has("response_status") -> {
                val responseStatusType = object : TypeToken<BaseResponseKotlin>() {}.type
                Gson().fromJson<BaseResponseKotlin>(jsonObject.getAsJsonObject("response_status"), responseStatusType)
            }
            else -> null
        }

        // If either part is absent, UninitializedPropertyAccessException propagates out of the
        // parse instead of a partial object being returned.
        return AddAssetResponseV3Kotlin(
            asset ?: throw UninitializedPropertyAccessException("lateinit property asset has not been initialized"),
            baseResponse ?: throw UninitializedPropertyAccessException("lateinit property baseResponse has not been initialized")
        )
    }
}
