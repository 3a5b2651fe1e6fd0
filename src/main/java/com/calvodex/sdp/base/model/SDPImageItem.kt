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
) {
    /**
     * The form Java callers use for the default arguments: bit 1, 2, 4 or 8 of [mask] leaves
     * name, value, isDefault or color at its default.
     */
    constructor(name: String?, value: String?, isDefault: Boolean, color: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else name,
        if (mask and 2 != 0) null else value,
        if (mask and 4 != 0) false else isDefault,
        if (mask and 8 != 0) null else color,
    )
}
