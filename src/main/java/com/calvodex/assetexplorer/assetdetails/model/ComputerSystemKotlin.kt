/*
 * Gson model for a computer's "computer_system" block, holding its model, maker, service tag and
 * BIOS version as strings.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null.
 */
data class ComputerSystemKotlin(
    @Expose
    @SerializedName("model")
    val model: String?,
    @Expose
    @SerializedName("system_manufacturer")
    val systemManufacturer: String?,
    @Expose
    @SerializedName("service_tag")
    val serviceTag: String?,
    @Expose
    @SerializedName("bios_version")
    val biosVersion: String?
)
