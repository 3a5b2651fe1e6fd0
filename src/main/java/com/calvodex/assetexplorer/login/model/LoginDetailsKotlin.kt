/*
 * Binds the four keys of a JSON details object to nullable fields for Gson.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginDetailsKotlin(
    @Expose @SerializedName("permissions") val permissions: UserPermissionsKotlin?,
    @Expose @SerializedName("techniciankey") val techniciankey: String?,
    @Expose @SerializedName("buildnumber") val buildnumber: String?,
    @SerializedName("base_currency") val baseCurrency: BaseCurrencyKotlin?)
