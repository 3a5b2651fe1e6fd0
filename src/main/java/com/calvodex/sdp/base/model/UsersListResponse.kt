/*
 * Gson model for a user list with its response statuses, an image token and list info.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * users reads whichever of users, recipient, technician, owner, requester or mentions the JSON
 * holds; if several appear, the last one parsed wins.
 */
@Keep
data class UsersListResponse(
    @SerializedName(value = "response_status")
    var responseStatus: List<SDPResponseStatus>? = null,

    @SerializedName(value = "users", alternate = ["recipient", "technician", "owner", "requester", "mentions"])
    var users: List<SDPUserItem>? = null,

    @SerializedName(value = "image_token")
    var imageToken: String? = null,

    @SerializedName("list_info")
    var listInfo: ListInfo? = null
)
