package com.calvodex.sdp.assets.producttype

import app.producttype.ProductTypeUIModel

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItemWithApiName
import com.google.gson.annotations.SerializedName

/**
 * A product type as `GET /api/v3/assets/product_type` lists it, with the API names its assets are
 * reached under and, for a sub-type, its [parent].
 */
@Keep
data class ProductTypeNetworkModel @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("internal_name")
    @get:JvmName("internalName")
    val internalName: String? = null,
    @SerializedName("display_name")
    @get:JvmName("displayName")
    val displayName: String? = null,
    @SerializedName("api_name")
    @get:JvmName("apiName")
    val apiName: String? = null,
    @SerializedName("api_plural_name")
    @get:JvmName("apiPluralName")
    val apiPluralName: String? = null,
    @SerializedName("display_plural_name")
    @get:JvmName("displayPluralName")
    val displayPluralName: String? = null,
    @SerializedName("parent")
    val parent: ProductTypeNetworkModel? = null
) : SDPItemWithApiName {
    override fun getId(): String? = id

    override fun getName(): String? = name

    override fun getInternalName(): String? = internalName

    override fun getDisplayName(): String? = displayName

    override fun getApiName(): String? = apiName

    override fun getApiPluralName(): String? = apiPluralName

    override fun getDisplayPluralName(): String? = displayPluralName

    /**
     * The picker's model of this type, its parent chain included. A type is a workstation when it
     * or one of its parents is the workstation type.
     */
    fun toProductTypeUIModel(): ProductTypeUIModel {
        val parentModel = parent?.toProductTypeUIModel()
        return ProductTypeUIModel(
            id, name, displayName, displayPluralName, apiName, apiPluralName, displayName,
            apiName == "asset_workstation" || parentModel?.isWorkStation == true,
            parentModel, displayPluralName, internalName,
        )
    }
}
