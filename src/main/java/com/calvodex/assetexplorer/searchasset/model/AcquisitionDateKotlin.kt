/*
 * Holds an acquisition date as Gson reads it: the raw "value" and an optional "display_value"
 * text.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AcquisitionDateKotlin(@Expose @SerializedName("value") val value:String?,@Expose @SerializedName("display_value") var displayValue:String?=null):Serializable{

}
