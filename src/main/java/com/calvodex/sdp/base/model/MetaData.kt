package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import E4.s_2

/**
 * Each metainfo key maps to one s_2 entry. Any field may be null.
 */
@Keep
data class MetaData(
    @SerializedName("_links") var links: ArrayList<LinkObjectModel>?,
    @SerializedName("layout") var layout: Layout?,
    @SerializedName("metainfo") var metaInfo: HashMap<String, s_2>?
)
