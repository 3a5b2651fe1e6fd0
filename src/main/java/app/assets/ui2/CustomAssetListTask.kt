/*
 * Sends the model's scanned assets as a JSON body to listLookupCoroutine and posts the outcome to
 * the default event. The keys come from the product type's API names, or from workstation or asset
 * defaults. The body is built with Gson and the lookup runs on the Default dispatcher. A
 * successful CustomListResponseModel is turned into a PostPutAssetResponse of parsed AssetModels,
 * while any other result is posted as it came.
 */
package app.assets.ui2

import app.asset.AssetModelParser
import app.assets.form.listLookupCoroutine
import app.assets.ui.ResourceState
import app.network.setLoading
import app.producttype.ProductTypeUIModel
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.assets.PostPutAssetResponse
import com.calvodex.sdp.assets.ScannedAssetUIModel
import com.calvodex.sdp.assets.addassets.AddAssetViewModel
import com.calvodex.sdp.custommodule.models.CustomListResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Objects

suspend fun CustomAssetListTask(model: AddAssetViewModel, productType: ProductTypeUIModel?) {
    val liveData = model.defaultEvent
    liveData.setLoading()

    // Both key pairs fall back to the same defaults when productType is null. For example, a null
    // type on a workstation model gives responseKey "workstations" and TYPE "workstation".
    val responseKey = productType?.apiPluralName ?: if (model.isWorkstation) "workstations" else "assets"
    val TYPE: String = productType?.apiName ?: if (model.isWorkstation) "workstation" else "asset"
    val singleAssetKey = productType?.apiName ?: if (model.isWorkstation) "workstation" else "asset"
    val listAssetKey = productType?.apiPluralName ?: if (model.isWorkstation) "workstations" else "assets"

    // Gson leaves HTML characters unescaped, upper-camel-cases reflected field names, and reads
    // untyped numbers as Long when integral, otherwise as Double.
    val builder = com.google.gson.GsonBuilder()
    builder.disableHtmlEscaping()
    builder.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.UPPER_CAMEL_CASE)
    val numberPolicy = com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE
    Objects.requireNonNull(numberPolicy)
    builder.setObjectToNumberStrategy(numberPolicy)
    val parser = builder.create()

    // One scanned asset is wrapped as an object under the singular key. Several go into an array
    // under the plural key, with null params dropped. None leaves the body null, which is then
    // sent as an empty string.
    val arrJson = when {
        model.scannedAssets.size == 1 -> {
            // A blank API name from the product type falls back to the default key, so the JSON
            // never has an empty key.
            val key = if (singleAssetKey.isBlank()) {
                if (model.isWorkstation) "workstation" else "asset"
            } else singleAssetKey
            parser.toJson(mapOf(key to model.buildAssetParams(model.scannedAssets[0] as ScannedAssetUIModel)))
        }
        model.scannedAssets.size > 1 -> {
            val items = ArrayList<Map<*, *>>()
            for (asset in model.scannedAssets) {
                val newItem = model.buildAssetParams(asset as ScannedAssetUIModel)
                if (newItem != null) items += newItem
            }
            val key = if (listAssetKey.isBlank()) {
                if (model.isWorkstation) "workstations" else "assets"
            } else listAssetKey
            parser.toJson(mapOf(key to items))
        }
        else -> null
    }
    var resource = withContext(Dispatchers.Default) {
        listLookupCoroutine(model.entityRepository, responseKey, arrJson ?: "", TYPE)
    }

    if (resource.state == ResourceState.SUCCESS && resource.data is CustomListResponseModel) {
        val list = ArrayList<AssetModel>()
        // A null entity list yields an empty result, and entries AssetModelParser returns null for
        // are skipped. The loop's model shadows the view model parameter.
        for (json in resource.data.entityList ?: listOf()) {
            val model = AssetModelParser.parseAssetModel(json)
            if (model != null) list += model
        }
        // Response statuses are carried over unchanged into the rebuilt success resource.
        resource = NetWorkResponseResource(
            ResourceState.SUCCESS,
            PostPutAssetResponse(list, resource.data.responseStatuses)
        )
    }
    liveData.setValue(resource)
}
