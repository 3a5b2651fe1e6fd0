/*
 * Landing configuration response: a required portal config plus optional status, with the config
 * as a nested Gson-mapped type.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LandingConfigResponse(
    @SerializedName("portal_landing_config")
    val portalLandingConfig: PortalLandingConfig,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null
) {

    /**
     * Landing settings: type, whether users may choose a preferred portal, and a nullable default
     * portal entry.
     */
    @Keep
    data class PortalLandingConfig(
        @SerializedName("type")
        val type: String?,
        @SerializedName("is_allowed_preferred_portal_for_users")
        val isAllowedPreferredPortalForUsers: Boolean = false,
        @SerializedName("default_portal")
        val defaultPortal: AccessiblePortalsResponse.AccessiblePortals?
    )
}
