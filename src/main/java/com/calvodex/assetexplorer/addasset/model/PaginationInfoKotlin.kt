/*
 * Paging block of a list response, parsed by Gson.
 */
package com.calvodex.assetexplorer.addasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A missing has_more_rows key leaves hasMoreRows false, because the non-null Boolean is a
 * primitive field.
 */
data class PaginationInfoKotlin(
    @Expose
    @SerializedName("has_more_rows")
    val hasMoreRows: Boolean,
    @Expose
    @SerializedName("row_count")
    val rowCount: Int?,
    @Expose
    @SerializedName("sort_order")
    val sortOrder: String?,
    @Expose
    @SerializedName("sort_field")
    val sortField: String?
)
