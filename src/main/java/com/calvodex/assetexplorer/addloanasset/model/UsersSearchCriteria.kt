/*
 * Gson-mapped paging and filter criteria for a user search, nested under "list_info".
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

data class UsersSearchCriteria(
    @SerializedName("list_info")
    val listInfo: ListInfo
) {
    /**
     * The row count is sent as a string, while the start index is an integer.
     */
    data class ListInfo(
        @SerializedName("row_count")
        val rowCount: String,
        @SerializedName("search_fields")
        val searchFields: SearchFields,
        @SerializedName("start_index")
        val startIndex: Int
    ) {
        data class SearchFields(
            @SerializedName("name")
            val name: String
        )
    }
}
