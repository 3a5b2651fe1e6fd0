/*
 * Gson model for one personalization entry and the response status, either of which is null when
 * missing from the JSON.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPersonalisationResponse(
    @SerializedName("personalization") var personalization: PersonalizationData?,
    @SerializedName("response_status") var responseStatus: SDPResponseStatus?
) {

    /**
     * Because data is typed Any, Gson fills it with generic maps, lists, strings or Double
     * numbers, whatever the JSON holds.
     */
    @Keep
    data class PersonalizationData(
        @SerializedName("data") var data: Any?,
        @SerializedName("key") var key: String?,
        @SerializedName("is_portalspecific") var isPortalspecific: Boolean
    )
}
