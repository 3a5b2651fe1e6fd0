/*
 * Holds virtual and physical memory values read by Gson from their snake_case JSON keys as
 * nullable strings.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MemoryKotlin(
    @SerializedName("virtual_memory")
    @Expose
    val virtualMemory: String?,

    @SerializedName("physical_memory")
    @Expose
    val physicalMemory: String?
)
