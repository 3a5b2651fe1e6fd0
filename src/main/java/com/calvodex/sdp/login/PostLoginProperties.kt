/*
 * Maps the post-login properties JSON onto Kotlin objects through Gson's SerializedName keys.
 * @Keep stops shrinking from renaming the fields that reflection fills.
 */
package com.calvodex.sdp.login

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's details from `/api/v3/app_resources/post_login_props`: who they are, the
 * server's build and portal, their roles and the base currency.
 */
@Keep
data class PostLoginProperties(
    @SerializedName("result")
    val result: Result,
    @SerializedName("response_status")
    val responseStatus: AuthenticateResponseStatus? = null
) {
    /**
     * Every property has a default, so Kotlin gives Result a no-argument constructor and Gson
     * starts from these values. A response without portal_id keeps -1, and one without
     * is_technician keeps false.
     */
    @Keep
    data class Result(
        @SerializedName("id")
        val technicianId: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("email")
        val emailId: String? = null,
        @SerializedName("is_technician")
        val isTechnician: Boolean = false,
        @SerializedName("build_number")
        val buildNumber: String = "",
        @SerializedName("portal_id")
        val portalId: Int = -1,
        @SerializedName("roles")
        val roles: JsonElement? = null,
        @SerializedName("base_currency")
        val baseCurrency: BaseCurrency = BaseCurrency()
    )

    /**
     * A Result without base_currency keeps this default object, whose symbol is null.
     */
    @Keep
    data class BaseCurrency(
        @SerializedName("symbol")
        val symbol: String? = null
    )
}
