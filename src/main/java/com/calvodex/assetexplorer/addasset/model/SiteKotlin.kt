/*
 * Gson model of a site with an id, name, timezone and deleted flag. timezone and deleted are
 * mutable and default to null. It implements Serializable so a site can go through Java
 * serialization.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SiteKotlin(

    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("timezone")
    var timezone : String?= null,

    @Expose
    @SerializedName("deleted")
    var deleted: Boolean? = null
) :
    Serializable
