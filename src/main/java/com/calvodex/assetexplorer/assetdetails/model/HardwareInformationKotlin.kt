/*
 * Gson model for a device's hardware block, nesting system, memory and OS objects with processor,
 * network adapter and hard disk lists.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HardwareInformationKotlin (
    @Expose
    @SerializedName("computer_system")
    val computerSystem: ComputerSystemKotlin?,
    @Expose
    @SerializedName("memory")
    val memory: MemoryKotlin?,
    @Expose
    @SerializedName("operating_system")
    val operatingSystem: OperatingSystemKotlin?,
    @Expose
    @SerializedName("processors")
    val processors: List<ProcessorKotlin>?,
    @Expose
    @SerializedName("network_adapters")
    val networkAdapters: List<NetworkAdapterKotlin>?,
    @Expose
    @SerializedName("hard_disks")
    val hardDisks: List<HardDiskKotlin>?,
    @SerializedName("ip_addresses")
    val ipAddresses: String?
) : WorkstationKotlin(), Serializable
