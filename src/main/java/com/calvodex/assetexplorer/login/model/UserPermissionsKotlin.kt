/*
 * Gson model pairing a user's request and technician permissions, both nullable when absent from
 * the JSON.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserPermissionsKotlin (

    @SerializedName("requests")
    @Expose
    val requests: UserRequestsKotlin?,

    @SerializedName("technician")
    @Expose
    val technician: TechnicianKotlin?,

)
