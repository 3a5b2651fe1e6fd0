package com.calvodex.sdp.assets

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPUDfItem
import com.google.gson.annotations.SerializedName

/** One installed software row of a workstation. */
@Keep
data class SoftwareData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("software")
    val software: SDPItem? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("product_key")
    val productKey: String? = null,
    @SerializedName("installed_on")
    val installedOn: SDPUDfItem? = null,
    @SerializedName("software_category")
    val softwareCategory: SDPItem? = null,
)
