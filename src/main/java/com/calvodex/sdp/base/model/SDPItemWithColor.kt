package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity shown with its colour (a state, a priority ...).
 */
@Keep
data class SDPItemWithColor @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("color")
    val color: String? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1, 2 or 4 of [mask] leaves id,
     * name or color at its default (null).
     */
    constructor(id: String?, name: String?, color: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else name,
        if (mask and 4 != 0) null else color,
    )
}
