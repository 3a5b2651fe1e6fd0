/*
 * Sends asset fields as a free-form map under the "asset" key.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.SerializedName

data class EditAssetRequestBody(
    @SerializedName("asset") val asset : HashMap<String, Any?>?
)
