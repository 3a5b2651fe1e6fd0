/*
 * Wraps the "operation" object of a login reply, which Gson parses into LoginDataKotlin.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResponseKotlin(
    @Expose
    @SerializedName("operation")
    val operation : LoginDataKotlin
)
