package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An icon the server names for an entity. A bare string in the JSON is both its name and its
 * value (see [com.calvodex.sdp.rest.IconModelObjectDeserializer]).
 */
@Keep
data class SDPImageItem @JvmOverloads constructor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    @SerializedName("color")
    val color: String? = null
)
