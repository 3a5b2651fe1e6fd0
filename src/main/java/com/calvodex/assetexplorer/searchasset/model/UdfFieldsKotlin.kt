/*
 * Carries user-defined asset fields as a raw Gson JsonObject, so keys are read dynamically rather
 * than typed.
 */
package com.calvodex.assetexplorer.searchasset.model

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UdfFieldsKotlin (

    @Expose
    @SerializedName("fields") val fields : JsonObject
):Serializable
