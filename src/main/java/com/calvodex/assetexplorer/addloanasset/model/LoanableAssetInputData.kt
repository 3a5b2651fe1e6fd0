/*
 * Models the JSON body of a paged list query for loanable assets, mapping Kotlin properties to
 * snake_case keys through Gson's SerializedName. The outer object wraps one ListInfo that holds
 * paging, sorting, a total-count flag, search criteria and the fields to return. Each
 * SearchCriteria pairs a field, condition and optional value with optional nested Children, which
 * also carry a logical_operator.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanableAssetInputData(
    @SerializedName("list_info")
    val listInfo: ListInfo?
) {
    /**
     * fieldsRequired is private and defaults to fourteen field names, so a ListInfo built without
     * that argument requests exactly those fields.
     */
    data class ListInfo(
        @SerializedName("row_count")
        val rowCount: Int?,
        @SerializedName("start_index")
        val startIndex: Int?,
        @SerializedName("sort_order")
        val sortOder: String?,
        @SerializedName("sort_field")
        val sortField: String?,
        @SerializedName("get_total_count")
        val getTotalCount: Boolean,
        @SerializedName("search_criteria")
        val searchCriteria: List<SearchCriteria>?,
        @Expose
        @SerializedName("fields_required")
        private var fieldsRequired: List<String>? =
            arrayListOf("type","state","department","barcode","loan_end","product"
            ,"product_type","used_by_asset","site","user","loan_start","name","id","udf_fields")
    ) {
        data class SearchCriteria(
            @SerializedName("children")
            val children: List<Children>?,
            @SerializedName("condition")
            val condition: String,
            @SerializedName("field")
            val field: String,
            @SerializedName("value")
            val value: String?
        ) {
            /**
             * value takes one operand as Any? and values a list, so either form fits.
             */
            data class Children(
                @SerializedName("condition")
                val condition: String,
                @SerializedName("field")
                val field: String,
                @SerializedName("logical_operator")
                val logicalOperator: String,
                @SerializedName("value")
                val value: Any?,
                @SerializedName("values")
                val values: List<Any>?
            )
        }
    }
}
