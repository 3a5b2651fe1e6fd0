package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One filter of a list (the "show all" filters of FiltersResponseData): its id, name and label. */
@Keep
data class SDPFilterObject(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
)
