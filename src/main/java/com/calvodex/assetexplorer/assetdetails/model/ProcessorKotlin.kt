/*
 * Holds one processor's details as Gson maps them from JSON keys. Every field is a nullable
 * string, so a key that is missing leaves its field null.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Speed and core counts stay strings, not numbers. number_of_cores and core_count are separate
 * keys kept side by side, and each field is filled only from its own key.
 */
data class ProcessorKotlin(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("model")
    val model: String?,
    @Expose
    @SerializedName("cpu_manufacturer")
    val cpuManufacturer: String?,
    @Expose
    @SerializedName("speed")
    val speed: String?,
    @Expose
    @SerializedName("family")
    val family: String?,
    @Expose
    @SerializedName("manufacturer")
    val manufacturer: String?,
    @Expose
    @SerializedName("cpu_stepping")
    val cpuStepping: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("number_of_cores")
    val numberOfCores: String?,
    @Expose
    @SerializedName("core_count")
    val coreCount: String?,
    @Expose
    @SerializedName("serial_number")
    val serialNumber: String?
)
