/*
 * Holds an edit reply read from JSON; the edited item may come under "asset" or "workstation",
 * both read as the same asset type.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

data class EditAssetResponse(
    @Expose
    @SerializedName("asset") val asset : AssetKotlin?,
    @Expose
    @SerializedName("response_status") var responseStatus : BaseResponseKotlin?,

    @Expose
    @SerializedName("workstation") var workstation : AssetKotlin?
)
