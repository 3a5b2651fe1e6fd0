/*
 * Outermost wrapper of the metadata response, whose metainfo key holds the fields. It is not
 * Serializable.
 */
package com.calvodex.assetexplorer.searchasset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetaInfoResponseKotlin(
    @Expose @SerializedName("metainfo") val metainfo: MetainfoKotlin?
)
