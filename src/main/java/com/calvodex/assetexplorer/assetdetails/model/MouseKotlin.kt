/*
 * Gson model for one mouse entry; each property reads the snake_case JSON key named in its
 * annotation, and a missing key leaves that property null.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MouseKotlin(
    @SerializedName("mouse_type")
    @Expose
    val mouseType: String?,

    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("mouse_serial_number")
    @Expose
    val mouseSerialNumber: String?,

    @SerializedName("buttons")
    @Expose
    val buttons: String?,

    @SerializedName("mouse_manufacturer")
    @Expose
    val mouseManufacturer: String?
)
