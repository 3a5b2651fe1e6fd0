package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A server entity referred to by id and name (site, product, state, department ...). A bare
 * string in the JSON is read as the name (see [SDPItemDeserializer]).
 */
@Keep
data class SDPItem @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1 or 2 of [mask] leaves id or
     * name at its default (null).
     */
    constructor(id: String?, name: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else name,
    )
}
