/*
 * Holds three nullable parts of a JSON reply, result, details and name, each bound to its key for
 * Gson.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginDataKotlin(
    @Expose @SerializedName("result") val result: LoginResultKotlin?,
    @Expose @SerializedName("details") val details: LoginDetailsKotlin?,
    @Expose @SerializedName("name") val name: String?)
