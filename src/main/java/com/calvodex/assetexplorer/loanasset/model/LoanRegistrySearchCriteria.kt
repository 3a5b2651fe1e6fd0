/*
 * Gson-mapped request body for a paged, sorted and filtered list query, where Gson writes each
 * property under its @SerializedName key.
 */
package com.calvodex.assetexplorer.loanasset.model

import com.google.gson.annotations.SerializedName

data class LoanRegistrySearchCriteria(
    @SerializedName("list_info")
    val listInfo: ListInfo
) {
    /**
     * Holds the paging, sorting and filter settings; the Kotlin name sortOder does not affect the
     * JSON, because Gson writes it under the sort_order key.
     */
    data class ListInfo(
        @SerializedName("get_total_count")
        val getTotalCount: Boolean,
        @SerializedName("row_count")
        val rowCount: Int,
        @SerializedName("search_criteria")
        val searchCriteria: SearchCriteria,
        @SerializedName("start_index")
        val startIndex: Int,
        @SerializedName("sort_order")
        val sortOder: String,
        @SerializedName("sort_field")
        val sortField: String
    ) {
        /**
         * One condition, field and value triple, so a request built from this model carries only
         * one filter.
         */
        data class SearchCriteria(
            @SerializedName("condition")
            val condition: String,
            @SerializedName("field")
            val field: String,
            @SerializedName("value")
            val value: String
        )
    }
}
