/*
 * Holds one entity's details as raw JSON elements keyed by field name, with its tabs and status.
 */
package com.calvodex.sdp.custommodule.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class CustomDetailsResponseModel(
    val entityDetails: HashMap<String, JsonElement>? = null,
    val tabs: List<TabsModel>? = null,
    val responseStatus: SDPResponseStatus? = null
)
