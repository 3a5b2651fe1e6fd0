/*
 * Holds the message, status and role code strings of a login result; each one is nullable, so a
 * missing JSON key leaves it null.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResultKotlin(
    @Expose
    @SerializedName("message")
    val message : String?,
    @Expose
    @SerializedName("status")
    val status : String?,
    @Expose
    @SerializedName("rolecode")
    val roleCode :String?
)
