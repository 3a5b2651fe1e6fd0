/*
 * Gson-mapped holder for the current portal's role code, user type and role names.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentPortalData(
    @SerializedName("rolecode")
    val roleCode: String,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("roles")
    val roles: List<String>
)
