package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An entity that belongs to a site (a department, a sub-site ...).
 */
@Keep
data class SDPItemWithSite @JvmOverloads constructor(
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("site")
    val site: SDPItem? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1, 2 or 4 of [mask] leaves id,
     * name or site at its default (null).
     */
    constructor(id: String?, name: String?, site: SDPItem?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else name,
        if (mask and 4 != 0) null else site,
    )
}
