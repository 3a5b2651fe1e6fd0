package app.producttype

import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel
import com.google.gson.Gson
import com.google.gson.JsonElement

/** Reads the `product_type` object of an entity's JSON; anything but an object gives null. */
object ProductTypeJsonUtil {

    @JvmStatic
    fun toProductTypeNetworkModel(element: JsonElement): ProductTypeNetworkModel? =
        if (element.isJsonObject) Gson().fromJson(element, ProductTypeNetworkModel::class.java) else null
}
