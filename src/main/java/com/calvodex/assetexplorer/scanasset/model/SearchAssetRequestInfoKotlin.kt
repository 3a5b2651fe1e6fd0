/*
 * Holds the parameters of a paged asset search request, and Gson maps each property to a
 * snake_case JSON key such as start_index.
 */
package com.calvodex.assetexplorer.scanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Only fieldsRequired and filterBy are var with null defaults, so callers can leave them out when
 * constructing and set them later; Gson omits null properties from the JSON unless its instance is
 * built to serialize nulls.
 */
data class SearchAssetRequestInfoKotlin(
    @Expose
    @SerializedName("start_index")
    val startIndex: Int,

    @Expose
    @SerializedName("row_count")
    val rowCount: Int,

    @Expose
    @SerializedName("sort_order")
    val sortOrder: String?,

    @Expose
    @SerializedName("sort_field")
    val sortField: String?,

    @Expose
    @SerializedName("search_criteria")
    val searchCriteria: SearchAssetFieldKotlin?,

    @Expose
    @SerializedName("search_fields")
    val searchFields: HashMap<String,String>?,

    @Expose
    @SerializedName("fields_required")
    var fieldsRequired: List<String> ?= null,

    @Expose
    @SerializedName("filter_by")
    var filterBy: HashMap<String,String> ?= null
)
