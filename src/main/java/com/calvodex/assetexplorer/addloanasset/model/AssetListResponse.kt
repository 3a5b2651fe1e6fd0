/*
 * Gson-mapped response holding a page of assets, its list_info paging details and the response
 * statuses; each class here implements Serializable so the whole tree can be serialized together.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.io.Serializable

/**
 * Model class for the API response.
 */
data class AssetListResponse(
    @SerializedName("assets") val assets: List<AssetKotlin>,
    @SerializedName("list_info") val listInfo: ListInfo,
    @SerializedName("response_status") val responseStatus: List<ResponseStatus>
): Serializable {

    /**
     * Describes paging and sorting: start_index, row_count and total_count place this page within
     * the full result, and has_more_rows tells whether more rows follow.
     */
    data class ListInfo(
        @SerializedName("has_more_rows") val hasMoreRows: Boolean,
        @SerializedName("row_count") val rowCount: Int,
        @SerializedName("search_fields") val searchFields: SearchFields,
        @SerializedName("sort_field") val sortField: String,
        @SerializedName("sort_order") val sortOrder: String,
        @SerializedName("start_index") val startIndex: Int,
        @SerializedName("total_count") val totalCount: Int
    ): Serializable {

        data class SearchFields (
            @SerializedName("name") val name: String
        ): Serializable
    }
}
