/*
 * Carries an id and name pair that Gson fills from the "id" and "name" JSON keys; either may be
 * null.
 */
package com.calvodex.assetexplorer.assetdetails.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UsedByAssetKotlin(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?
): Serializable
