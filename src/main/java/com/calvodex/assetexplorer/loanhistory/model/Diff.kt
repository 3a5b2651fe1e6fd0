/*
 * Holds one field change that Gson reads: the changed field, plus its previous and current values
 * kept as untyped JSON elements.
 */
package com.calvodex.assetexplorer.loanhistory.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Diff(
    @SerializedName("current_value")
    val currentValue: JsonElement? = null,
    @SerializedName("field")
    val field: Field? = null,
    @SerializedName("previous_value")
    val previousValue: JsonElement? = null
)
