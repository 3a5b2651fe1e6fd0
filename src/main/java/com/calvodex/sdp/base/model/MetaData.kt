package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * Each metainfo key maps to one JsonElement entry. Any field may be null.
 */
@Keep
data class MetaData(
    @SerializedName("_links") var links: ArrayList<LinkObjectModel>?,
    @SerializedName("layout") var layout: Layout?,
    @SerializedName("metainfo") var metaInfo: HashMap<String, JsonElement>?
)
