/*
 * Maps a "list_info" JSON object of paging and sorting values to Kotlin properties through Gson's
 * snake_case key bindings.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep zero, false or null.
 */
@Keep
data class ListInfo(
    @SerializedName("row_count") var rowCount: Int = 0,
    @SerializedName("get_total_count") var getTotalCount: Boolean = false,
    @SerializedName("start_index") var startIndex: Int = 0,
    @SerializedName("sort_field") var sortField: String? = null,
    @SerializedName("sort_order") var sortOrder: String? = null,
    @SerializedName("end_index") var endIndex: Int = 0,
    @SerializedName("page_number") var pageNumber: Int = 0,
    @SerializedName("total_count") var totalCount: Int = 0,
    @SerializedName("has_more_rows") var hasMoreRows: Boolean = false
)
