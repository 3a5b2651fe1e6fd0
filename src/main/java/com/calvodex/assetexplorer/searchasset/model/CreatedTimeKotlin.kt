/*
 * Carries a created time as both its raw "value" and the "display_value" string, as Gson reads
 * them.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreatedTimeKotlin(@Expose @SerializedName("value") val value:String?, @Expose @SerializedName("display_value") val displayValue:String?):Serializable{

}
