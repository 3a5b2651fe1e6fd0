/*
 * Holds a page of entities as raw JSON elements, with their response statuses and list info, all
 * nullable.
 */
package com.calvodex.sdp.custommodule.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.calvodex.sdp.base.model.ListInfo
import com.calvodex.sdp.base.model.SDPResponseStatus

@Keep
data class CustomListResponseModel(
    val entityList: List<JsonElement>?,
    val responseStatuses: List<SDPResponseStatus>?,
    val listInfo: ListInfo?
)
