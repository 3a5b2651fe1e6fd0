/*
 * Pairs a category's "id" and "name", both nullable, mapped from JSON by Gson and
 * Java-serializable.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssetCategoryDataKotlin(@Expose @SerializedName("id") val id:String?, @Expose @SerializedName("name") val name:String?):Serializable{

}
