package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A resource value of a form field, sent as an object or as its bare name. */
@Keep
data class SDPResourceItem @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
