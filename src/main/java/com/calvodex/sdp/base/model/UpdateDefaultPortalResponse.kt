/*
 * Gson model for the reply to toggling the default portal. It carries the new default portal and
 * an optional status.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateDefaultPortalResponse(
    @SerializedName("toggle_default") val toggleDefault: ToggleDefault,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null
) {

    /**
     * Wraps the object under toggle_default and reuses the portal shape from the
     * accessible-portals response.
     */
    @Keep
    data class ToggleDefault(
        @SerializedName("default_portal")
        val defaultPortal: AccessiblePortalsResponse.AccessiblePortals
    )
}
