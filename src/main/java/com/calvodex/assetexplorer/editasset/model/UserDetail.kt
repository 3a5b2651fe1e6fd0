/*
 * Holds one user's name, id and department from JSON; the fields are vars, so they can be changed
 * after parsing.
 */
package com.calvodex.assetexplorer.editasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin

data class UserDetail(
    @Expose
    @SerializedName("name")
    var name: String?,
    @Expose
    @SerializedName("id")
    var id: String?,
    @Expose
    @SerializedName("department")
    var department: DepartmentKotlin?

)
