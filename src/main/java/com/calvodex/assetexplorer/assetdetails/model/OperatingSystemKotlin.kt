/*
 * Gson model for an operating system entry, where the os, product_id, service_pack, build_number
 * and version keys each fill one nullable string.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OperatingSystemKotlin(
    @SerializedName("os")
    @Expose
    val os: String?,

    @SerializedName("product_id")
    @Expose
    val productId: String?,

    @SerializedName("service_pack")
    @Expose
    val servicePack: String?,

    @SerializedName("build_number")
    @Expose
    val buildNumber: String?,

    @SerializedName("version")
    @Expose
    val version: String?
)
