/*
 * Holds product details that Gson writes under the "product" key.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.SerializedName

data class AddProductRequestBody(@SerializedName("product")
                                 var productDetail : ProductDetail? = null)
