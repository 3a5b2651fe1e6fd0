/*
 * Gson-mapped, Serializable id and name pair for a user; both values are nullable, so callers must
 * handle absent fields.
 */
package com.calvodex.assetexplorer.searchasset.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserKotlin (
    @Expose
    @SerializedName("id") val id : String?,
    @Expose
    @SerializedName("name") val name : String?
):Serializable
