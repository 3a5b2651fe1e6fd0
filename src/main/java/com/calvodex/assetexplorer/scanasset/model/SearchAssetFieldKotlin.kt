package com.calvodex.assetexplorer.scanasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Search field with a single condition, its values and optional child conditions.
 *
 * @property field search field name
 * @property condition search field condition
 * @property children child conditions
 * @property multipleValues list of search values.
 */
data class SearchAssetFieldKotlin(
    @Expose
    @SerializedName("field")
    var field: String? = null,

    @Expose
    @SerializedName("condition")
    var condition: String? = null,

    @Expose
    @SerializedName("children")
    var children: List<ChildKotlin>? = null,

    @Expose
    @SerializedName("values")
    var multipleValues: ArrayList<String> = arrayListOf()
) {
    /**
     * This appends rather than replaces. Calling it with "A" and then "B" gives values ["A", "B"].
     */
    fun setMultipleValues(searchQuery: String) {
        multipleValues.add(searchQuery)
    }
}
