package com.calvodex.sdp.attachments

import com.calvodex.sdp.base.model.ListInfo
import com.google.gson.annotations.SerializedName

/** One page of `GET /api/v3/{record}/attachments`: the attachments and the paging info. */
data class AttachmentListResponse(
    @SerializedName("attachments") val attachments: List<AttachmentModel>? = null,
    @SerializedName("list_info") val listInfo: ListInfo? = null,
)
