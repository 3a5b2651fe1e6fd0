/*
 * Gson model naming the field that a Diff entry refers to.
 */
package com.calvodex.assetexplorer.loanhistory.model

import com.google.gson.annotations.SerializedName

data class Field(
    @SerializedName("name")
    val name: String? = null
)
