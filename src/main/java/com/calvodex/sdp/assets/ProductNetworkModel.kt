/*
 * Describes a product parsed from JSON with its type, category, parent and related items, and
 * serves it as an SDPBaseItem by handing emptiness, id and name checks to ItemChecks.
 */
package com.calvodex.sdp.assets

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.support.ItemChecks
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem

@Keep
data class ProductNetworkModel(
    @SerializedName("id") @get:JvmName("id") var id: String,
    @SerializedName("name") @get:JvmName("name") val name: String?,
    @SerializedName("product_type") val productType: ProductTypeNetworkModel?,
    @SerializedName("all_product_type") val allProductType: ProductTypeNetworkModel?,
    @SerializedName("type") val type: SDPItem?,
    @SerializedName("category") val category: SDPItem?,
    @SerializedName("asset_type") val assetType: SDPItem?,
    @SerializedName("parent") val parent: ProductTypeNetworkModel?
) : SDPBaseItem {
    /**
     * The property getters are renamed to id() and name() for the JVM, so these overrides own
     * getId and getName without a signature clash.
     */
    override fun getId(): String = id

    override fun getName(): String? = name

    /**
     * Defined as the negation of isEmpty, so the two never disagree.
     */
    override fun isNotEmpty(): Boolean = !isEmpty()

    override fun isEmpty(): Boolean = ItemChecks.isBlank(this)

    override fun isValidID(): Boolean = ItemChecks.hasValidId(this)

    override fun isSameID(rhs: SDPBaseItem): Boolean = ItemChecks.sameId(this, rhs)

    override fun isNamesAreSame(rhs: SDPBaseItem): Boolean = ItemChecks.sameName(this, rhs)
}
