/*
 * Gson model for one entry of the "hard_disks" list, read into
 * HardwareInformationKotlin.hardDisks.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Free_space and capacity are strings, so math on them needs parsing first, and absent keys leave
 * fields null.
 */
data class HardDiskKotlin(
    @Expose
    @SerializedName("free_space")
    val freeSpace: String?,
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("model")
    val model: String?,
    @Expose
    @SerializedName("manufacturer")
    val manufacturer: String?,
    @Expose
    @SerializedName("drive_type")
    val driveType: String?,
    @Expose
    @SerializedName("capacity")
    val capacity: String?,
    @Expose
    @SerializedName("serial_number")
    val serialNumber: String?

)
