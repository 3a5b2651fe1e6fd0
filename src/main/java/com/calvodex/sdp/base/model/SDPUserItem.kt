/*
 * Holds a user reference read from the server's JSON: identity, contact fields, the VIP and
 * technician flags, and the department and site the user belongs to. Because every parameter has a
 * default, the class also has a no-argument constructor, so a field missing from the JSON keeps
 * its default of null or false. The @JvmName renames on id and name free the JVM names getId and
 * getName for the SDPBaseItem overrides below.
 */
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
    /**
     * Returns the same backing value as the id property, so code that handles any SDPBaseItem sees
     * the user's id unchanged.
     */
    override fun getId(): String? = id

    /**
     * Likewise returns the name property as is; a null name stays null.
     */
    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1 << i of [mask] leaves the i-th
     * argument at its default (null, or false for the flags).
     */
    constructor(
        id: String?, name: String?, isVipUser: Boolean, emailId: String?, phone: String?,
        isTechnician: Boolean, mobile: String?, jobTitle: String?, department: SDPItemWithSite?,
        site: SDPItem?, photoUrl: String?, employeeId: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else name,
        if (mask and 4 != 0) false else isVipUser,
        if (mask and 8 != 0) null else emailId,
        if (mask and 16 != 0) null else phone,
        if (mask and 32 != 0) false else isTechnician,
        if (mask and 64 != 0) null else mobile,
        if (mask and 128 != 0) null else jobTitle,
        if (mask and 256 != 0) null else department,
        if (mask and 512 != 0) null else site,
        if (mask and 1024 != 0) null else photoUrl,
        if (mask and 2048 != 0) null else employeeId,
    )
}
