package com.zoho.apptics.core.user

class AppticsUserInfo(
    var userId: String,
    var email: String? = null,
    var phone: String? = null,
    var countryCode: String = "",
    var customerGroupId: String? = null
)
