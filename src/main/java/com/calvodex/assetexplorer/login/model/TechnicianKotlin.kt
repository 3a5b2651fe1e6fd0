/*
 * Maps a technician record from camelCase JSON keys such as "technicianId" onto lower-case
 * property names. The id is parsed as an Int, and every field may be null.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TechnicianKotlin(
    @Expose
    @SerializedName("technicianType")
    val techniciantype:String?,
    @Expose
    @SerializedName("technicianEmail")
    val technicianemail:String?,
    @Expose
    @SerializedName("technicianName")
    val technicianname:String?,
    @Expose
    @SerializedName("technicianId")
    val technicianid:Int?,
    @Expose
    @SerializedName("technicianDept")
    val techniciandept:String?
)
