package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A status value, sent as an object or as its bare name. */
@Keep
data class SDPStatusObject @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
