/*
 * Groups the general and workstation user-defined field sets, each read from its own key. Unlike
 * most models here, it is not Serializable.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FieldsKotlin(
    @Expose @SerializedName("udf_fields") val udfFields: UdfFieldsKotlin?,
    @Expose @SerializedName("workstation_udf_fields") val wsUdfFields: UdfFieldsKotlin?
)
