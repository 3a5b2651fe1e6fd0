package com.zoho.apptics.core.user

/** A user the app reported (table AppticsUserInfo). */
class AppticsUserInfo(@JvmField var userId: String, @JvmField var isCurrent: Boolean, @JvmField var appVersionId: String) {
    @JvmField var rowId: Int = 0
    @JvmField var appticsUserId: String = ""
    @JvmField var orgId: String = ""
    @JvmField var appticsOrgId: String = ""
    @JvmField var fromOldSDK: Boolean = false
    @JvmField var isCustomerTracked: Boolean = true
    @JvmField var userProperties: String? = null
    @JvmField var email: String? = null
    @JvmField var phone: String? = null
    @JvmField var countryCode: String = ""
    /** The user's identity the registration sends (not stored). */
    @JvmField var mam: String = ""
    /** The customer group the user belongs to (blank: none). */
    @JvmField var customerGroupId: String = ""
}
