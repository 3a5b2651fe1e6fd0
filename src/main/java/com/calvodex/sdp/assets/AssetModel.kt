/*
 * Holds one asset parsed from JSON by Gson through the listed key names, and exposes it as an
 * SDPBaseItem so that shared item code can read its id and name. Only loanStart and loanEnd can be
 * changed after parsing.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel
import com.calvodex.sdp.base.model.AccessiblePortalsResponse
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPUDfItem
import androidx.annotation.Keep

/**
 * Gson fills productType from either the "product_type" key or the "module" key, so payloads using
 * either spelling land in the same field.
 */
@Keep
data class AssetModel(
    @SerializedName("id") @get:JvmName("id") val id: String,
    @SerializedName("name") @get:JvmName("name") val name: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("user") val user: SDPItem?,
    @SerializedName("product") val product: ProductNetworkModel? = null,
    @SerializedName(value = "product_type", alternate = ["module"]) val productType: ProductTypeNetworkModel? = null,
    @SerializedName("site") val site: SDPItem? = null,
    @SerializedName("used_by_asset") val usedByAssets: SDPItem? = null,
    @SerializedName("state") val state: SDPItem? = null,
    @SerializedName("type") val type: SDPItem,
    @SerializedName("loan_start") var loanStart: SDPUDfItem? = null,
    @SerializedName("loan_end") var loanEnd: SDPUDfItem? = null,
    @SerializedName("is_loanable") val isLoanable: Boolean,
    @SerializedName("portal") val portal: AccessiblePortalsResponse.AccessiblePortals? = null,
) : SDPBaseItem {
    /**
     * The id getter is renamed to id() on the JVM, so this getId() override does not clash with
     * it, and both return the same field.
     */
    override fun getId(): String = id

    override fun getName(): String? = name
}
