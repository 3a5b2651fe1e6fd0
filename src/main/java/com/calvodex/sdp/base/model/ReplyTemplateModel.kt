/*
 * Gson model for a page of reply templates, with response statuses and list info.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty, but listInfo has no default and must be passed when built directly.
 */
@Keep
data class ReplyTemplateModel(
    @SerializedName("reply_templates") val replyTemplateList: List<ReplyTemplate>? = emptyList(),
    @SerializedName("response_status") val responseStatus: List<SDPResponseStatus>? = emptyList(),
    @SerializedName("list_info") val listInfo: ListInfo

)
