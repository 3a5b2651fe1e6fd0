/*
 * Holds a product's id, name and type from JSON; each field defaults to null, so any may be
 * omitted.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin

data class ProductDetail(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("product_type") val productType: ProductTypeKotlin? = null
)
