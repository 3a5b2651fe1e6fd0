/*
 * Gson model for keyboard details, reading manufacturer, type and serial number from keys prefixed
 * with keyboard_.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class KeyboardKotlin (
    @Expose
    @SerializedName("keyboard_manufacturer")
    val keyboardManufacturer: String?,
    @Expose
    @SerializedName("keyboard_type")
    val keyboardType: String?,
    @Expose
    @SerializedName("keyboard_serial_number")
    val keyboardSerialNumber: String?
)
