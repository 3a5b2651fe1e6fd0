/*
 * Describes a department by its id and name, plus the site it belongs to. All three are mutable,
 * so callers can change them after parsing.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.addasset.model.SiteKotlin

import java.io.Serializable

/**
 * The site defaults to null, so a department can be built from only its id and name.
 */
data class DepartmentKotlin(@Expose @SerializedName("id") var id:String?,@Expose @SerializedName("name") var name:String?,@SerializedName("site") @Expose var site: SiteKotlin?=null):Serializable{

}
