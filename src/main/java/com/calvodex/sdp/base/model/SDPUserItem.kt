package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A user (requester or technician) as the server lists it.
 */
@Keep
data class SDPUserItem @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("is_vipuser")
    val isVipUser: Boolean = false,
    @SerializedName("email_id")
    val emailId: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("is_technician")
    val isTechnician: Boolean = false,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("job_title")
    val jobTitle: String? = null,
    @SerializedName("department")
    val department: SDPItemWithSite? = null,
    @SerializedName("site")
    val site: SDPItem? = null,
    @SerializedName("photo_url")
    val photoUrl: String? = null,
    @SerializedName("employee_id")
    val employeeId: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name
}
