/*
 * Gson model for one network adapter entry, mapping snake_case keys such as ip_address, ipnet_mask
 * and nic_lease onto camelCase properties.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkAdapterKotlin(
    @SerializedName("dhcp_server")
    @Expose
    val dhcpServer: String?,

    @SerializedName("mac_address")
    @Expose
    val macAddress: String?,

    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("ip_address")
    @Expose
    val ipAddress: String?,

    @SerializedName("gateway")
    @Expose
    val gateway: String?,

    @SerializedName("ipnet_mask")
    @Expose
    val ipnetMask: String?,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("name")
    @Expose
    val name: String?,

    @SerializedName("dhcp")
    @Expose
    val dhcp: String?,

    @SerializedName("network")
    @Expose
    val network: String?,

    @SerializedName("nic_lease")
    @Expose
    val nicLease: String?
)
