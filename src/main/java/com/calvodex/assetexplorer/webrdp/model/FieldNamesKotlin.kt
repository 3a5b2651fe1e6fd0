/*
 * Gson model wrapping the list of NameKotlin entries read from the "name" key.
 */
package com.calvodex.assetexplorer.webrdp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FieldNamesKotlin(
    @Expose  @SerializedName("name")
    val name: List<NameKotlin>?
)
