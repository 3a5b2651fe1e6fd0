package com.calvodex.assetexplorer.scanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Child condition nested under a search field.
 *
 * @property logicalOperator if required this should be set
 * @property field field name
 * @property condition if required this should be set
 * @property values values of the condition
 */
data class ChildKotlin(
    @Expose
    @SerializedName("logical_operator")
    var logicalOperator: String? = null,

    @Expose
    @SerializedName("field")
    var field: String? = null,

    @Expose
    @SerializedName("condition")
    var condition: String? = null,

    @Expose
    @SerializedName("values")
    var values: List<String>? = null
)
